package com.ixderio.haifu.haifu.base.ui.recyclerview.loadmore;

/**
 * 加载更多的回调
 */
public interface OnLoadListener {

    //滑到底部，加载下一页
    void onLoad();

    //加载失败后点击重试
    void onErrorLoad();
}
