/*
 * Holds one score record: score and available score, store, rule, card number, mobile, type code
 * and its name, and creation time.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

/**
 * One score record (scoreInfo). createTime is epoch milliseconds kept as a string; type is the
 * record kind and typeText its name.
 */
public class Integral {
    /**
     * Boxed Integers stay null when a key is missing, so check them before unboxing.
     */
    private Integer score;
    private Integer availableScore;
    private String storeName;
    private String ruleName;
    private String memberCardNum;
    private String mobile;
    private Integer type;
    private String typeText;
    /**
     * Unlike IntegralSubsidiaryBean's Long createTime, this is a string; parse it to a long before
     * formatting.
     */
    private String createTime;

    public Integer getScore() {
        return score;
    }

    public Integer getAvailableScore() {
        return availableScore;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getRuleName() {
        return ruleName;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public String getCreateTime() {
        return createTime;
    }
}
