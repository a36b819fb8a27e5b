/*
 * Single hook through which failed requests are reported as an HttpException.
 */
package com.ixderio.haifu.haifu.network.callback;

import com.ixderio.haifu.haifu.network.error.HttpException;

/**
 * 只对接口进行统一的异常处理回调
 * <p>
 * <p>
 */

public interface ErrorNetCallback {

    void onRequestFail(HttpException e);

}
