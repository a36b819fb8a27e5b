/*
 * Holds a rental store's settings: business status, opening and closing times as "HH:mm" strings,
 * and the QR code image address.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

/**
 * 借还门店设置（/scenic_store/store_config/info）
 */
public class StoreSettingBean {

    /**
     * status : 1             1 营业中，0 暂停营业
     * openingTime : 08:00
     * closingTime : 22:00
     * qrcodeUrl : http://.../scenic_store/store/qrcode/image/xxx
     */

    private int status;
    private String openingTime;
    private String closingTime;
    /**
     * Spelled qrcodeUrl here but qrCodeUrl in StoreQrcodeBean, so each key must match its own
     * reply.
     */
    private String qrcodeUrl;

    public int getStatus() {
        return status;
    }

    public String getOpeningTime() {
        return openingTime;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }
}
