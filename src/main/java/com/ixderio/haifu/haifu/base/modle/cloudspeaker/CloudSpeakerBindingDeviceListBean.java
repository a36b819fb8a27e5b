/*
 * Wraps a list of QR code names, and the getter returns the stored list itself, not a copy.
 */
package com.ixderio.haifu.haifu.base.modle.cloudspeaker;

import java.util.List;

public class CloudSpeakerBindingDeviceListBean {


    private List<String> qrcodeNames;

    public List<String> getQrcodeNames() {
        return qrcodeNames;
    }

    public void setQrcodeNames(List<String> qrcodeNames) {
        this.qrcodeNames = qrcodeNames;
    }
}
