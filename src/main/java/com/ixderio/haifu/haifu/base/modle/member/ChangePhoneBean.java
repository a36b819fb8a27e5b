/*
 * Request body for changing a member's phone; all three values are fixed in the constructor, and
 * the class has no getters.
 */
package com.ixderio.haifu.haifu.base.modle.member;

/**
 * 修改会员手机号：会员 id、新手机号和发到新手机号的验证码。
 */
public class ChangePhoneBean {
    private Integer memberId;
    private String mobile;
    private String verifyCode;

    public ChangePhoneBean(Integer memberId, String mobile, String verifyCode) {
        this.memberId = memberId;
        this.mobile = mobile;
        this.verifyCode = verifyCode;
    }
}
