/*
 * Holds the returned URL and application id; appId is a boxed Long, so it can be null.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 支付宝授权的回调地址与应用id（/app/alipay-apply/use-qrcode）
 */
public class PaySignUrl {
    public String url;
    public Long appId;

    public PaySignUrl(String url, Long appId) {
        this.url = url;
        this.appId = appId;
    }
}
