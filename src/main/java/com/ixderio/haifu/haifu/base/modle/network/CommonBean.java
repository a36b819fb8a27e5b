/*
 * Adds a typed data payload to ResponseBean, so one class serves every reply shape.
 */
package com.ixderio.haifu.haifu.base.modle.network;

/**
 * 接口返回：success、data、err_code、err_msg
 */
public class CommonBean<T> extends ResponseBean {
    private T data;

    public T getData() {
        return data;
    }
}
