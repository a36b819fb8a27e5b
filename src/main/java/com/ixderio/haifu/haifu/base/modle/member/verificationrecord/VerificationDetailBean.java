/*
 * Holds one gift verification's detail: card number, member name and mobile, gift, pickup code,
 * store, operate and claim date, all as strings.
 */
package com.ixderio.haifu.haifu.base.modle.member.verificationrecord;

/**
 * Detail of one gift verification (validation-detail).
 */
public class VerificationDetailBean {
    /**
     * The key is spelled cardNO with a capital NO, so renaming the field would stop it being
     * filled.
     */
    private String cardNO;
    private String memberName;
    private String memberMobile;
    private String goodsName;
    private String claimCode;
    private String storeName;
    private String operate;
    private String claimDate;

    public String getCardNO() {
        return cardNO;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getOperate() {
        return operate;
    }

    public String getClaimDate() {
        return claimDate;
    }
}
