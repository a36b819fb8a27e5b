/*
 * Holds one member-list row: id, avatar address, mobile, name and last consume time.
 */
package com.ixderio.haifu.haifu.base.modle.member;

/**
 * 会员列表中的一个会员。lastConsumeTime 为最近消费的毫秒时间，0 表示没有消费过。
 */
public class MemberListBean {
    private long id;
    private String headImgUrl;
    private String mobile;
    private String name;
    /**
     * A long of milliseconds; check for 0 before formatting it as a date.
     */
    private long lastConsumeTime;

    public long getId() {
        return id;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public long getLastConsumeTime() {
        return lastConsumeTime;
    }
}
