/*
 * Holds one points-mall gift plus a memberScore set on the client, from which getExchangeScore
 * works out the points still lacking.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

/**
 * One gift of the points mall (giftsListDTOs). memberScore is not sent by the server: the list
 * screen sets the looked-up member's available score on every gift, or -1 when no member is known.
 */
public class IntegralShop {
    private Integer id;
    private String name;
    private String goodsName;
    private Integer score;
    private String imageUrl;
    /**
     * 1 when the gift can be exchanged.
     */
    private int availableConvert;
    /**
     * How many of the gift are left to exchange; 0 means all are exchanged.
     */
    private int overConvertCount;
    /**
     * Starts at -1, so a gift that is never given a member score reads as having no member known.
     */
    private int memberScore = -1;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getScore() {
        return score;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getAvailableConvert() {
        return availableConvert;
    }

    public int getOverConvertCount() {
        return overConvertCount;
    }

    public void setMemberScore(int memberScore) {
        this.memberScore = memberScore;
    }

    /**
     * Points the member still lacks for this gift; 0 when no member is known or the score is
     * enough.
     */
    public int getExchangeScore() {
        // Three cases return 0: no member (memberScore below 0), no score, or a score already
        // covered, e.g. score 500 with memberScore 600.
        if (memberScore < 0 || score == null || score <= memberScore) {
            return 0;
        }
        // Otherwise it returns the gap: score 500 with memberScore 320 gives 180.
        return score - memberScore;
    }
}
