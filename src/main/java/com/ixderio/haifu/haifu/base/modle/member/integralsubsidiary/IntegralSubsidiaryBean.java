/*
 * Holds one score-detail record: id, time, type code and its name, score change and mobile.
 * IntegralSubsidiarySum wraps it as a list row.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细列表中的一条记录。createTime 为毫秒时间；type 为记录类型（1 消费、2 兑换、3 退款、
 * 4 储值赠送、6 开卡赠送），typeText 为类型名称。
 */
public class IntegralSubsidiaryBean {
    private Integer id;
    /**
     * A boxed Long, so it is null when the reply lacks it; check it before formatting.
     */
    private Long createTime;
    private Integer type;
    private String typeText;
    private Integer score;
    private String mobile;

    public Integer getId() {
        return id;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeText() {
        return typeText;
    }

    public Integer getScore() {
        return score;
    }

    public String getMobile() {
        return mobile;
    }
}
