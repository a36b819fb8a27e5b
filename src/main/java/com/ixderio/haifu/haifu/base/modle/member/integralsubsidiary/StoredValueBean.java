/*
 * Holds one stored-value record: id, time, type code and its name, amount and serial number.
 * StoredValueResponse lists a page of them, and StoredSubsidiarySum wraps each one as a row.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值明细列表中的一条记录。dateTime 为毫秒时间；type 为记录类型（1 充值、2 消费、3 退款），
 * typeText 为类型名称；storedNum 为储值流水号。
 */
public class StoredValueBean {
    private Integer id;
    private Long dateTime;
    private Integer type;
    private String typeText;
    /**
     * The amount is a string, kept exactly as sent.
     */
    private String transactionAmount;
    private String storedNum;

    public Integer getId() {
        return id;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getStoredNum() {
        return storedNum;
    }
}
