/*
 * Carries a member id and a score gift id supplied to the constructor, plus payTerminal, which the
 * constructor sets to 2 and only setPayTerminal changes afterwards.
 */
package com.ixderio.haifu.haifu.base.modle.member.sub;

public class Conversion {
    private Integer memberId;
    private Integer scoreGiftId;
    private Integer payTerminal;
    /**
     * Both ids may be null; nothing here checks them.
     */
    public Conversion(Integer id, Integer diftId) {
        this.memberId=id;
        this.scoreGiftId=diftId;
        payTerminal=2;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public Integer getScoreGiftId() {
        return scoreGiftId;
    }

    public void setScoreGiftId(Integer scoreGiftId) {
        this.scoreGiftId = scoreGiftId;
    }

    public Integer getPayTerminal() {
        return payTerminal;
    }

    public void setPayTerminal(Integer payTerminal) {
        this.payTerminal = payTerminal;
    }
}
