/*
 * Pairs a list of IntegralShop entries with one Member detail. Both are held as given, and the
 * getter returns the ArrayList itself, so callers can change the stored list.
 */
package com.ixderio.haifu.haifu.base.modle.member.shop;

import com.ixderio.haifu.haifu.base.modle.member.Member;

import java.util.ArrayList;

public class ShopList {
    private ArrayList<IntegralShop> giftsListDTOs;
    private Member memberDetail;

    public ArrayList<IntegralShop> getGiftsListDTOs() {
        return giftsListDTOs;
    }

    public void setGiftsListDTOs(ArrayList<IntegralShop> giftsListDTOs) {
        this.giftsListDTOs = giftsListDTOs;
    }

    public Member getMemberDetail() {
        return memberDetail;
    }

    public void setMemberDetail(Member memberDetail) {
        this.memberDetail = memberDetail;
    }
}
