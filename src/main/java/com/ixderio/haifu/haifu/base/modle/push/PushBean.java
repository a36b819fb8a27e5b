/*
 * Holds the device registration reply: a success flag and data as a single string rather than an
 * object.
 */
package com.ixderio.haifu.haifu.base.modle.push;

/**
 * 推送设备注册（/api/message/device/register）的返回，data 为设备的 xid
 */
public class PushBean {
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
