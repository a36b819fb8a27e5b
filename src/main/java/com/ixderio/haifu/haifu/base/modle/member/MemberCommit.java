/*
 * Upload body for a member. Only verifyCode can be set directly; the other five fields get values
 * only through conversion, since they have no setters or constructor.
 */
package com.ixderio.haifu.haifu.base.modle.member;

/**
 * 注册或修改会员时上传的资料，由 Member 经 json 转换得到；注册时另带短信验证码 verifyCode。
 */
public class MemberCommit {
    private Integer id;
    private String name;
    private String mobile;
    private Integer sex;
    private String birthday;
    private String verifyCode;

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
