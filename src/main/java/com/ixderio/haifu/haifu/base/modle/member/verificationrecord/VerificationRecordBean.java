/*
 * Holds one verification list row as plain strings plus a long id; claimDate is already formatted
 * text, so it is shown without conversion.
 */
package com.ixderio.haifu.haifu.base.modle.member.verificationrecord;

/**
 * 核销记录列表中的一条：取货码、礼品名称、会员手机号和核销时间（"yyyy-MM-dd HH:mm:ss"）；
 * id 用于查询核销详情。
 */
public class VerificationRecordBean {
    /**
     * Reads 0 when the reply lacks an id.
     */
    private long id;
    private String claimCode;
    private String goodsName;
    private String memberMobile;
    private String claimDate;

    public long getId() {
        return id;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getClaimDate() {
        return claimDate;
    }
}
