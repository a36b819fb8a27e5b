/*
 * Holds one page of member rows together with the overall match count, which exceeds items' size
 * while more pages remain.
 */
package com.ixderio.haifu.haifu.base.modle.member;

import java.util.List;

/**
 * 会员列表的一页：total 为符合条件的会员总数，items 为本页会员。
 */
public class MemberList {
    private int total;
    private List<MemberListBean> items;

    public int getTotal() {
        return total;
    }

    public List<MemberListBean> getItems() {
        return items;
    }
}
