/*
 * Pairs a list of IntegralSubsidiaryBean entries with a Page value. The getters return the stored
 * references directly, so callers share and can mutate the same list, and nothing is copied or
 * checked for null.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

import java.util.ArrayList;

public class IntegralSubsidiaryResponse {

    /**
     * Stays null until setMemberScoreInfoList is called; there is no empty-list default.
     */
    private ArrayList<IntegralSubsidiaryBean> memberScoreInfoList;
    private Page page;

    public ArrayList<IntegralSubsidiaryBean> getMemberScoreInfoList() {
        return memberScoreInfoList;
    }

    public void setMemberScoreInfoList(ArrayList<IntegralSubsidiaryBean> memberScoreInfoList) {
        this.memberScoreInfoList = memberScoreInfoList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
