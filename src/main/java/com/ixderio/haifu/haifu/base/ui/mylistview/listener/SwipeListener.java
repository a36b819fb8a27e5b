package com.ixderio.haifu.haifu.base.ui.mylistview.listener;

import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;

/**
 * 滑动条目的状态监听
 */
public interface SwipeListener {

    //开始打开
    void onStartOpen(ZSwipeItem swipeItem);

    //完全打开
    void onOpen(ZSwipeItem swipeItem);

    //开始关闭
    void onStartClose(ZSwipeItem swipeItem);

    //完全关闭
    void onClose(ZSwipeItem swipeItem);

    //位置变化，上层的左、上偏移
    void onUpdate(ZSwipeItem swipeItem, int leftOffset, int topOffset);

    //手指松开时的速度
    void onHandRelease(ZSwipeItem swipeItem, float xVelocity, float yVelocity);
}
