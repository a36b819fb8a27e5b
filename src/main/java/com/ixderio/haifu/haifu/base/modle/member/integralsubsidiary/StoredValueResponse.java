/*
 * Wraps one page of stored-value records in memberStoredList, typed as ArrayList rather than List.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import java.util.ArrayList;

/**
 * 一页储值明细。
 */
public class StoredValueResponse {
    private ArrayList<StoredValueBean> memberStoredList;

    public ArrayList<StoredValueBean> getMemberStoredList() {
        return memberStoredList;
    }
}
