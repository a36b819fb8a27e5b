/*
 * Holds one points-mall gift's detail: name, plus price and score cost as strings, stock left, the
 * per-member limit, image, validity window and remark.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * Detail of one points-mall gift. exchangeLimit is the number of exchanges allowed per member,
 * 99999999 meaning no limit.
 */
public class IntegralMallDetail {
    private String goodsName;
    private String goodsPrice;
    /**
     * Score and price are strings, so parse them before comparing them with a member's points.
     */
    private String score;
    private int remainCount;
    /**
     * Compare with 99999999 before display: that value must be shown as unlimited, and any other
     * value as the count.
     */
    private int exchangeLimit;
    private String imageUrl;
    private String startTime;
    private String endTime;
    private String remark;

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getScore() {
        return score;
    }

    public int getRemainCount() {
        return remainCount;
    }

    public int getExchangeLimit() {
        return exchangeLimit;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRemark() {
        return remark;
    }
}
