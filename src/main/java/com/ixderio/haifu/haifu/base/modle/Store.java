/*
 * Holds one store's details, including its City address and the QR code bound to it, as boxed and
 * String fields behind plain getters and setters. Every numeric field is an Integer, so each
 * getter returns null when the value was never set, unlike QRCode, whose getId falls back to 0.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * @描述 门店类
 */

public class Store {

    /**
     * enable : 1
     * storeNo : 3
     * storeLogo : null
     * goodsDescription : null
     * templateStyle : 0
     * employees : 0
     */

    private Integer id;
    private String storeName;//门店名
    private String mobilePhone;//门店手机
    /**
     * Nested City object that stays null until setCityaddress is called, so read its parts only
     * after a null check.
     */
    private City cityaddress;
    /**
     * Boxed, so assigning getEnable() to an int unboxes it and throws NullPointerException when no
     * value was set; the same holds for templateStyle, employees and qrcodeId.
     */
    private Integer enable;
    /**
     * The store number is a String, so comparisons are textual: "10" sorts before "3".
     */
    private String storeNo;
    private String storeLogo;
    private String goodsDescription;//门店描述。
    private String qrcodeName;
    private String qrcodeUrl;
    private Integer templateStyle;
    private String logoUrl;
    private Integer employees;
    private Integer qrcodeId;
    //生成门店时间
    private String createTime;

    /**
     * May return null, since id is an Integer with no default.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }


    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getGoodsDescription() {
        return goodsDescription;
    }

    public void setGoodsDescription(String goodsDescription) {
        this.goodsDescription = goodsDescription;
    }

    public String getQrcodeName() {
        return qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public Integer getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(Integer templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public Integer getEmployees() {
        return employees;
    }

    public void setEmployees(Integer employees) {
        this.employees = employees;
    }

    public Integer getQrcodeId() {
        return qrcodeId;
    }

    public void setQrcodeId(Integer qrcodeId) {
        this.qrcodeId = qrcodeId;
    }

    /**
     * Returns the creation time exactly as stored, with no parsing or formatting applied here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public City getCityaddress() {
        return cityaddress;
    }

    public void setCityaddress(City cityaddress) {
        this.cityaddress = cityaddress;
    }
}
