/*
 * Same row shape as IntegralSubsidiarySum, but for stored-value records; a record row must keep
 * time null, or it reads as a header.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

/**
 * 储值明细列表的一行：time 不为空时是日期分组头，否则是一条储值记录 item。
 */
public class StoredSubsidiarySum {
    private String time;
    private StoredValueBean item;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public StoredValueBean getItem() {
        return item;
    }

    public void setItem(StoredValueBean item) {
        this.item = item;
    }
}
