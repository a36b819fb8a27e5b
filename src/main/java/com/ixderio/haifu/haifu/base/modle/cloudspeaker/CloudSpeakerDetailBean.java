/*
 * Mutable holder for one speaker binding, with a getter and setter per field.
 */
package com.ixderio.haifu.haifu.base.modle.cloudspeaker;

/**
 * 二维码绑定的云音箱：绑定记录id、设备号、状态（"1"启用，"0"禁用）
 */
public class CloudSpeakerDetailBean {

    private String id;
    private String deviceNum;
    /**
     * status is text, so compare it with equals against "1" or "0" rather than as a number.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
