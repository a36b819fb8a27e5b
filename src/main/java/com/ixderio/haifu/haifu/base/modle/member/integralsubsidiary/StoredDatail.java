/*
 * Wraps a single StoredDatailBean under memberStoredInfo, which stays null until
 * setMemberStoredInfo is called.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

public class StoredDatail {

    private StoredDatailBean memberStoredInfo;

    public StoredDatailBean getMemberStoredInfo() {
        return memberStoredInfo;
    }

    public void setMemberStoredInfo(StoredDatailBean memberStoredInfo) {
        this.memberStoredInfo = memberStoredInfo;
    }
}
