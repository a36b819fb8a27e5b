package com.ixderio.haifu.haifu.network.callback;

/**
 * 网络请求相关的回调
 * <p>
 */

public interface NetCallback extends ErrorNetCallback {

    /**
     * 网络请求开始
     */
    void onStart();

    /**
     * 网络请求请求完毕,包括成功与失败
     */
    void onComplete();

    /**
     * 网络请求成功
     */
    void onRequestSuccess();
}
