/*
 * Three plain fields with accessors and no logic.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 卡券核销记录
 */
public class Card {
    private Long createTime;
    private String title;
    private String discountNumber;

    public Long getCreateTime() {
        return createTime;
    }

    /**
     * The setter takes a primitive long while the field is a boxed Long, so createTime is null
     * only until it is first set and cannot be reset to null here.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscountNumber() {
        return discountNumber;
    }

    public void setDiscountNumber(String discountNumber) {
        this.discountNumber = discountNumber;
    }
}
