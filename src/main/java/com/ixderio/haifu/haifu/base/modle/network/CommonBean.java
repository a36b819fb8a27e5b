package com.ixderio.haifu.haifu.base.modle.network;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回：success、data、err_code、err_msg
 */
public class CommonBean<T> {
    private boolean success;
    private T data;
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("err_msg")
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
