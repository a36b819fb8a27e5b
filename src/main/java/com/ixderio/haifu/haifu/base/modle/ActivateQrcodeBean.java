/*
 * Collects the fields of a QR code activation request through setters only; nothing in the class
 * reads them back.
 */
package com.ixderio.haifu.haifu.base.modle;

import java.io.Serializable;

/**
 * 激活二维码的请求内容：新增二维码界面填写的信息加上扫描到的二维码内容
 * 未设置的门店、员工等字段为null，转成JSON时不会带上
 */
public class ActivateQrcodeBean implements Serializable {

    private Integer storeId;
    private Integer storeUserId;
    private String name;
    /**
     * amount is a primitive, so unlike the Integer fields it is never null and holds 0 when not
     * set.
     */
    private float amount;
    private String detail;
    //账号角色
    private Integer type;
    //扫描到的二维码内容
    private String content;

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public void setStoreUserId(Integer storeUserId) {
        this.storeUserId = storeUserId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
