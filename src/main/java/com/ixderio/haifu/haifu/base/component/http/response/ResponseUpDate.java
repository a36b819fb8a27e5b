/*
 * Envelope of the app update reply: a success flag, the update data, and an error message and
 * code.
 */
package com.ixderio.haifu.haifu.base.component.http.response;

import com.ixderio.haifu.haifu.base.component.http.bean.UpdateBean;

/**
 * app版本更新接口的返回
 */
public class ResponseUpDate {
    public boolean success;
    public UpdateBean data;
    public String err_msg;
    public String err_code;
}
