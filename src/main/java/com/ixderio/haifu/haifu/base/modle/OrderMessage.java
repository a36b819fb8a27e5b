/*
 * Mutable holder for one trade notice, with a getter and setter per field and no logic.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 交易消息（/notice/app/trade-notice 的 noticeDto）
 */
public class OrderMessage {
    /**
     * A boxed Long filled through a primitive setter, so it is null only until it is first set.
     */
    private Long payTime;
    /**
     * status and type are primitives that default to 0, so an unset value reads the same as code
     * 0.
     */
    private int status;
    private int type;
    private String txOrderNumber;
    /**
     * A double, unlike the BigDecimal in Order; StringUtils.voiceFormateText and doubleForText
     * both take a double value.
     */
    private double amount;
    private String note;

    public Long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTxOrderNumber() {
        return txOrderNumber;
    }

    public void setTxOrderNumber(String txOrderNumber) {
        this.txOrderNumber = txOrderNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
