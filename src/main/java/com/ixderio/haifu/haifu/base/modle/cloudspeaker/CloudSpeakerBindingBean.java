/*
 * Exposes id read-only; nothing in the class ever assigns it.
 */
package com.ixderio.haifu.haifu.base.modle.cloudspeaker;

/**
 * 绑定云音箱的返回：新绑定记录的id
 */
public class CloudSpeakerBindingBean {

    private String id;

    public String getId() {
        return id;
    }
}
