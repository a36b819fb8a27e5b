/*
 * Holds one member coupon and turns some fields into display text as they are read. Most getters
 * return the stored value, but getName swaps null for an empty string. getValidTimeEnd formats its
 * long as a yyyy.MM.dd date through StringUtils, and getAmount and getMiniExpendLimit pass their
 * doubles to StringUtils.doubleForText. Setters take raw values, so some getters return a
 * different type than their setters accept.
 */
package com.ixderio.haifu.haifu.base.modle.member.coupon;

import com.ixderio.haifu.haifu.base.component.utils.StringUtils;

public class MemberCoupon {

    /**
     * mbrHasCouponId : 7
     * mbrCouponId : 3147785910
     * couponNumber : 4631981
     * name : 2005管理员测试
     * type :
     * verifyTime :
     * useTime :
     * validType : 2
     * validTimeStart : 1532153129209
     * validTimeEnd : 0
     * claimTime : 1532153129209
     * claimedTime : 0
     * amount : 1
     * miniExpendLimit : 3
     */

    private long mbrHasCouponId;
    private long mbrCouponId;
    private String couponNumber;
    private String name;
    private String logo;
    private int type;
    private long verifyTime;
    private long useTime;
    private int validType;
    private long validTimeStart;
    private long validTimeEnd;
    private long claimTime;
    /**
     * claimedTime is an int while claimTime is a long, so a value beyond the int range cannot be
     * stored here.
     */
    private int claimedTime;
    private double amount;
    private double miniExpendLimit;

    public long getMbrHasCouponId() {
        return mbrHasCouponId;
    }

    public void setMbrHasCouponId(long mbrHasCouponId) {
        this.mbrHasCouponId = mbrHasCouponId;
    }

    public long getMbrCouponId() {
        return mbrCouponId;
    }

    public void setMbrCouponId(long mbrCouponId) {
        this.mbrCouponId = mbrCouponId;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    /**
     * Never returns null: a missing name comes back as an empty string, so views can show it
     * directly.
     */
    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(long verifyTime) {
        this.verifyTime = verifyTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public long getValidTimeStart() {
        return validTimeStart;
    }

    public void setValidTimeStart(long validTimeStart) {
        this.validTimeStart = validTimeStart;
    }

    /**
     * Returns a String though the setter takes a long. A value of 0, as in the sample, gives an
     * empty string, and any other value is formatted with the pattern yyyy.MM.dd.
     */
    public String getValidTimeEnd() {
        return validTimeEnd==0?"":StringUtils.getTimeForString(validTimeEnd,"yyyy.MM.dd");
    }

    public void setValidTimeEnd(long validTimeEnd) {
        this.validTimeEnd = validTimeEnd;
    }

    public long getClaimTime() {
        return claimTime;
    }

    public void setClaimTime(long claimTime) {
        this.claimTime = claimTime;
    }

    public int getClaimedTime() {
        return claimedTime;
    }

    public void setClaimedTime(int claimedTime) {
        this.claimedTime = claimedTime;
    }

    /**
     * Returns text rather than the number, because the double is passed to
     * StringUtils.doubleForText, so callers who need the number must keep the value they passed to
     * setAmount.
     */
    public String getAmount() {
        return StringUtils.doubleForText(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMiniExpendLimit() {
        return StringUtils.doubleForText(miniExpendLimit);
    }

    public void setMiniExpendLimit(double miniExpendLimit) {
        this.miniExpendLimit = miniExpendLimit;
    }
}
