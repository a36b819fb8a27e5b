/*
 * Holds a member's profile and account totals. The fields that have setters (id, name, mobile,
 * sex, birthday) are the ones MemberCommit declares, so converting a Member carries exactly the
 * editable profile.
 */
package com.ixderio.haifu.haifu.base.modle.member;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One member as the server sends it (member-detail, memberInfo, memberDetail). birthday and
 * registerTime are epoch milliseconds kept as strings; sex is 0 for 男 and 1 for 女.
 */
public class Member implements Serializable {
    /**
     * Boxed fields stay null when a reply omits the key, so check them before unboxing.
     */
    private Integer id;
    private Integer memberId;
    private String name;
    private String mobile;
    private Integer sex;
    /**
     * Stays a string: parse it as a long of milliseconds before formatting, and write it back in
     * the same form through setBirthday.
     */
    private String birthday;
    private String registerTime;
    private String headimgurl;
    /**
     * A string, so the card number's digits are kept exactly as sent, leading zeros included.
     */
    private String memberCardNum;
    /**
     * BigDecimal keeps the balance exact instead of rounding it as a double would.
     */
    private BigDecimal availableBalance;
    private Integer availableScore;
    private Integer availableCouponCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getMemberCardNum() {
        return memberCardNum;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public Integer getAvailableScore() {
        return availableScore;
    }

    public Integer getAvailableCouponCount() {
        return availableCouponCount;
    }
}
