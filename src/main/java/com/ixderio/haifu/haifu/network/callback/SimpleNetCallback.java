/*
 * Implements every NetCallback method, onRequestFail included, as an empty body, so a subclass
 * overrides only the events it needs.
 */
package com.ixderio.haifu.haifu.network.callback;

import com.ixderio.haifu.haifu.network.error.HttpException;

/**
 * 网络请求回调，所有方法都有默认实现
 * <p>
 */

public class SimpleNetCallback implements NetCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onRequestFail(HttpException e) {

    }

    @Override
    public void onRequestSuccess() {

    }
}
