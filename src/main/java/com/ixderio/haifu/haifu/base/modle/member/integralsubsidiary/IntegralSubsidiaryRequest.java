/*
 * Builds the query for score or stored-value detail pages through setters only. Every field is
 * boxed, so a field never set stays null.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细、储值明细的查询条件，整体转成 json 上传。type、registerStoreId 为空时不筛选；
 * startTime、endTime 为毫秒时间的字符串，为空时不限时间。
 */
public class IntegralSubsidiaryRequest {
    private Integer memberId;
    private Integer pageSize;
    /**
     * Set both paging fields on every request; nothing here supplies defaults.
     */
    private Integer pageNumber;
    private Integer type;
    private Integer registerStoreId;
    /**
     * Pass the millisecond value as a string, for example String.valueOf of the long, not a
     * formatted date.
     */
    private String startTime;
    private String endTime;

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setRegisterStoreId(Integer registerStoreId) {
        this.registerStoreId = registerStoreId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
