/*
 * Wraps either a date header text or a score record, so one list can hold both kinds of row. When
 * time is set, item is not looked at, so a record row must leave time null.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 积分明细列表的一行：time 不为空时是日期分组头，否则是一条积分记录 item。
 */
public class IntegralSubsidiarySum {
    private String time;
    private IntegralSubsidiaryBean item;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public IntegralSubsidiaryBean getItem() {
        return item;
    }

    public void setItem(IntegralSubsidiaryBean item) {
        this.item = item;
    }
}
