package com.ixderio.haifu.haifu.base.modle;

/**
 * Description: 基础返回
 */
public class BaseResponse {
    /**
     * success : true
     * err_code : 0
     * err_msg : 成功
     */
    public boolean success;
    public String err_code;
    public String err_msg;
}
