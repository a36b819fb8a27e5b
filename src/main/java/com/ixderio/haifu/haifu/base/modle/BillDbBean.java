/*
 * Holds one bank card transaction result as plain strings plus one int, with a getter and setter
 * per field and no checks or conversions. Every value keeps the text form the caller gives it.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 银行卡交易结果（待上传的账单），保存在本地数据库bill表中
 */
public class BillDbBean {
    private String orderNumber;
    private String rescode;
    private String reason;
    /**
     * endTime is a string too, so this class applies no time zone or date format to it.
     */
    private String endTime;
    /**
     * The underscore carries into the accessor names as well: getCard_org and setCard_org.
     */
    private String card_org;
    private String refernumber;
    /**
     * The amount is kept as text; no parsing or rounding happens here, unlike the BigDecimal
     * helpers in StringUtils.
     */
    private String totalFee;
    private String appid;
    private String merid;
    private String termid;
    private String batchno;
    private String authcode;
    /**
     * This is the only primitive field: a new bean holds 0 here while every string field starts
     * out null.
     */
    private int syncount;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRescode() {
        return rescode;
    }

    public void setRescode(String rescode) {
        this.rescode = rescode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCard_org() {
        return card_org;
    }

    public void setCard_org(String card_org) {
        this.card_org = card_org;
    }

    public String getRefernumber() {
        return refernumber;
    }

    public void setRefernumber(String refernumber) {
        this.refernumber = refernumber;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMerid() {
        return merid;
    }

    public void setMerid(String merid) {
        this.merid = merid;
    }

    public String getTermid() {
        return termid;
    }

    public void setTermid(String termid) {
        this.termid = termid;
    }

    public String getBatchno() {
        return batchno;
    }

    public void setBatchno(String batchno) {
        this.batchno = batchno;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public int getSyncount() {
        return syncount;
    }

    public void setSyncount(int syncount) {
        this.syncount = syncount;
    }
}
