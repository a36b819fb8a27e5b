/*
 * Holds the data for one payment QR code and the store it belongs to, as plain fields behind
 * getters and setters. Only getId does more than read a field, turning the boxed id into a
 * primitive.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * @描述 二维码对象
 */
public class QRCode {


    /**
     * amount : 0.01
     * enable : 1
     * templateStyle : 0
     */
    private Integer id;
    private String qrcodeStoreId;
    private String qrcodeName;
    private String qrcodeUrl;
    private String realname;
    /**
     * Stored as float, so a value such as 0.01 is kept as a binary approximation rather than exact
     * cents.
     */
    private float amount;
    /**
     * Primitive ints default to 0 when absent, so an unset enable and an unset templateStyle both
     * read as 0.
     */
    private int enable;
    private int templateStyle;
    private String logoUrl;
    private String storeName;

    public String getQrcodeStoreId() {
        return qrcodeStoreId;
    }

    public void setQrcodeStoreId(String qrcodeStoreId) {
        this.qrcodeStoreId = qrcodeStoreId;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * Returns int, so it gives 0 when id was never set, like the other int fields.
     */
    public int getId() {
        return id == null ? 0 : id;
    }

    /**
     * Null is accepted here, and reading it back through getId cannot tell null apart from an id
     * of 0.
     */
    public void setId(Integer id) {
        this.id = id;
    }
}
