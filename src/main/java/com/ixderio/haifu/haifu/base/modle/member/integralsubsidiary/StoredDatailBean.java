/*
 * Holds one stored-value transaction record. Money fields are stored as doubles but read back as
 * text formatted by StringUtils.doubleForText, and giftScore is stored as an int but read back as
 * a String. Because these getters return a different type than their setters accept, a value read
 * from one of them cannot be passed straight back to the matching setter.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class StoredDatailBean {

    /**
     * The boxed Integer and Long fields stay null when never set, while the primitive double and
     * int fields fall back to 0.
     */
    private Integer id;
    private String memberCardNum;
    private String mobile;
    private String storedNum;
    private Integer type;
    /**
     * Stored exactly as given rather than derived from type, so type and typeText can disagree if
     * only one of them is set.
     */
    private String typeText;
    /**
     * When never set this defaults to 0.0, so getTransactionAmount then returns the formatted text
     * of zero, not null.
     */
    private double transactionAmount;
    private double availableBalance;
    private Integer payTerminal;
    private String payTerminalText;
    private Integer payType;
    private String payTypeText;
    private String storeUser;
    private String storeName;
    /**
     * Returned raw as a nullable Long, unlike ConsumerDetailBean, whose create and paid times pass
     * through StringUtils.getTimeForString.
     */
    private Long dateTime;

    /**
     * giftType is a nullable Integer, while giftAmount and giftScore are primitives that read as
     * zero when absent.
     */
    private Integer giftType;
    private double giftAmount;
    private int giftScore;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public void setMemberCardNum(String memberCardNum) {
        this.memberCardNum = memberCardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStoredNum() {
        return storedNum;
    }

    public void setStoredNum(String storedNum) {
        this.storedNum = storedNum;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    /**
     * Returns formatted text, not a number, so any arithmetic has to use the raw double before it
     * reaches this getter.
     */
    public String getTransactionAmount() {
        return StringUtils.doubleForText(transactionAmount);
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getAvailableBalance() {
        return StringUtils.doubleForText(availableBalance);
    }

    public void setAvailableBalance(double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Integer getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Integer payTerminal) {
        this.payTerminal = payTerminal;
    }

    public String getPayTerminalText() {
        return payTerminalText;
    }

    public void setPayTerminalText(String payTerminalText) {
        this.payTerminalText = payTerminalText;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getPayTypeText() {
        return payTypeText;
    }

    public void setPayTypeText(String payTypeText) {
        this.payTypeText = payTypeText;
    }

    public String getStoreUser() {
        return storeUser;
    }

    public void setStoreUser(String storeUser) {
        this.storeUser = storeUser;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public Integer getGiftType() {
        return giftType;
    }

    public void setGiftType(Integer giftType) {
        this.giftType = giftType;
    }

    /**
     * Formats the gift amount the same way as the other money fields, so a gift amount that was
     * never set reads as formatted zero.
     */
    public String getGiftAmount() {
        return StringUtils.doubleForText(giftAmount);
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    /**
     * String.valueOf gives plain decimal digits: a score of 150 becomes "150", and an unset score
     * becomes "0".
     */
    public String  getGiftScore() {
        return String.valueOf(giftScore);
    }

    public void setGiftScore(int giftScore) {
        this.giftScore = giftScore;
    }
}
