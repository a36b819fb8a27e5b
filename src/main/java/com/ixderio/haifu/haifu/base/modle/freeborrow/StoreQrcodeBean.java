/*
 * Holds the refreshed store QR code as one image address, qrCodeUrl, with no success flag.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

/**
 * 刷新后的门店二维码（/scenic_store/store/qrcode）
 */
public class StoreQrcodeBean {

    /**
     * qrCodeUrl : http://.../scenic_store/store/qrcode/image/xxx
     */

    private String qrCodeUrl;

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
