/*
 * Holds one QR code's settings and turns several fields into display text. String getters replace
 * null with "" while an empty string stays empty, except getAmount, which substitutes the label
 * "非固定金额" for null. getEnableText and getBindText build status labels from enable and
 * isBindCloudSpeak on each call rather than storing them.
 */
package com.ixderio.haifu.haifu.base.modle.qrcode;

public class QRCode {
    /**
     * Numeric fields are primitive ints that read 0 until set, so an unset enable reports the "启用"
     * label.
     */
    private int id;
    private String qrcodeUrl;//二维码的URl
    private String qrcodeName;//二维码的名字
    private String amount;//固定二维码传入的金额数量

    private String realname;//发收款方

    private int enable;
    private String enableText;

    private String detail;//商品描述
    private String storeName;//门店的名称
    private int streUserId;//店员的id
    private int storeId;//门店id
    private int templateStyle;


    private String logoUrl;//二维码logo url
    private boolean isBindCloudSpeak;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl==null?"":qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeName() {
       return  qrcodeName==null?"":qrcodeName;
    }

    public void setQrcodeName(String qrcodeName) {
        this.qrcodeName = qrcodeName;
    }

    public String getAmount() {
       // A null amount returns the label "非固定金额" instead of ""; any set value, even an empty
       // string, is returned unchanged.
       return amount==null?"非固定金额":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRealname() {
       return realname==null?"":realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getEnable() {
        return enable;
    }

    public String getEnableText() {
        // Computed from enable each time: 0 yields "启用" and every other value, such as 1 or -1,
        // yields "禁用".
        return enable==0?"启用":"禁用";
    }

    public void setEnableText(String enableText) {
        this.enableText = enableText;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getDetail() {
        return detail==null?"":detail ;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getStoreName() {
        return storeName==null?"":storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStreUserId() {
        return streUserId;
    }

    public void setStreUserId(int streUserId) {
        this.streUserId = streUserId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getLogoUrl() {
        return logoUrl==null?"":logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isBindCloudSpeak() {
        return isBindCloudSpeak;
    }

    public void setBindCloudSpeak(boolean bindCloudSpeak) {
        isBindCloudSpeak = bindCloudSpeak;
    }

    public String getBindText() {
        // Computed from isBindCloudSpeak: true gives "已绑定", false gives "未绑定".
        return isBindCloudSpeak()?"已绑定":"未绑定" ;
    }
}
