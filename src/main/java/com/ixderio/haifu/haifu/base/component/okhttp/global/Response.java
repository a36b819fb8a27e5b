/*
 * Generic envelope that Gson fills from every server reply: a success flag, typed data, an error
 * code and a message. The fields have only getters and are set by Gson through reflection.
 */
package com.ixderio.haifu.haifu.base.component.okhttp.global;

import java.io.Serializable;

/**
 * 服务器统一返回格式：success、data、err_code、err_msg
 */
public class Response<T> implements Serializable {
    private boolean success;
    private T data;
    private String err_code;
    private String err_msg;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    /**
     * Returns the same value as getErr_msg under a second name.
     */
    public String getErrMsg() {
        return err_msg;
    }
}
