/*
 * Carries a server error code and message as a checked exception, with the message also returned
 * by getMessage. isNetError tells a broken connection apart by code alone.
 */
package com.ixderio.haifu.haifu.network.error;

/**
 * 接口返回的错误（err_code、err_msg），网络中断时错误码为"CJ_NET_BREAK"
 */
public class HttpException extends Exception {
    private static final String NET_BREAK = "CJ_NET_BREAK";

    private String errCode;
    private String errMsg;

    public HttpException(String errCode, String errMsg) {
        super(errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * 是否为网络中断
     */
    public boolean isNetError() {
        // Comparing from the constant makes a null code read as not a network break.
        return NET_BREAK.equals(errCode);
    }
}
