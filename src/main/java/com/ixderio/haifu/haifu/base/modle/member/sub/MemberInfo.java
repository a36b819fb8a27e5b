/*
 * Wraps one Member in the memberInfo field; it is null until setMemberInfo is called, and the
 * getter returns that same object.
 */
package com.ixderio.haifu.haifu.base.modle.member.sub;

import com.ixderio.haifu.haifu.base.modle.member.Member;

public class MemberInfo {

    private Member memberInfo;

    public Member getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(Member memberInfo) {
        this.memberInfo = memberInfo;
    }


}
