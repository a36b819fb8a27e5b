/*
 * Wraps a single Member under memberInfo, which stays null until set.
 */
package com.ixderio.haifu.haifu.base.modle.member;

public class DataMember {
    private Member memberInfo;

    public Member getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(Member memberInfo) {
        this.memberInfo = memberInfo;
    }
}
