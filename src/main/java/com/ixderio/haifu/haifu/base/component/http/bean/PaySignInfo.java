/*
 * Holds the two integers of a signing-status reply; set by the constructor, but public and
 * writable.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 支付宝签约状态（/app/alipay-apply/info）
 */
public class PaySignInfo {
    public int status;
    public int payChannelId;

    public PaySignInfo(int status, int payChannelId) {
        this.status = status;
        this.payChannelId = payChannelId;
    }
}
