/*
 * Holds the devices bound to a QR code, parsed from a reply: each AudioListBean pairs a binding
 * record id with a device number, and both are exposed through getters only.
 */
package com.ixderio.haifu.haifu.base.modle.qrcode;

import java.util.List;

/**
 * 二维码已绑定的设备（云音箱）列表
 */
public class DeviceBean {

    private List<AudioListBean> audioList;

    public List<AudioListBean> getAudioList() {
        return audioList;
    }

    public static class AudioListBean {
        //绑定记录id
        private int id;
        //设备号
        private String deviceNum;

        public int getId() {
            return id;
        }

        public String getDeviceNum() {
            return deviceNum;
        }
    }
}
