/*
 * Builds the device registration body through setters: appid, device data, nonce, signature and
 * timestamp. Every value except data is a string, and nothing here computes the signature.
 */
package com.ixderio.haifu.haifu.base.modle.push;

/**
 * 推送设备注册（/api/message/device/register）的请求体
 */
public class PushRequestBean {
    private String appid;
    private DataBean data;
    private String nonce;
    private String signature;
    private String timestamp;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * timestamp is taken as a string, so convert the number before setting it.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 设备信息：设备描述、设备id、系统版本代号
     */
    public static class DataBean {
        private String deviceDesc;
        private String deviceId;
        private String osCodename;

        /**
         * Device values are fixed at construction; the class has no setters or getters.
         */
        public DataBean(String deviceDesc, String deviceId, String osCodename) {
            this.deviceDesc = deviceDesc;
            this.deviceId = deviceId;
            this.osCodename = osCodename;
        }
    }
}
