/*
 * Holds the status part of every reply; CommonBean adds data on top of it.
 */
package com.ixderio.haifu.haifu.base.modle.network;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回（不含数据）：success、err_code、err_msg
 */
public class ResponseBean {
    private boolean success;
    /**
     * Gson maps the snake_case keys to these camelCase fields; without the annotations, the fields
     * would stay null.
     */
    @SerializedName("err_code")
    private String errCode;
    @SerializedName("err_msg")
    private String errMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
