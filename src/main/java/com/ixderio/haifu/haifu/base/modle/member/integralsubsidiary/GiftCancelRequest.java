/*
 * Carries a claim code together with a terminal number, and the only constructor fixes the
 * terminal at 2; both fields can be replaced later through the setters.
 */
package com.ixderio.haifu.haifu.base.modle.member.integralsubsidiary;

public class GiftCancelRequest {

    private String claimCode;
    private int terminal;

    public GiftCancelRequest(String claimCode){
        this.claimCode = claimCode;
        // Every instance starts with terminal 2, so a caller needing another value must call
        // setTerminal after construction.
        this.terminal = 2 ;
    }

    public String getClaimCode() {
        return claimCode;
    }

    public void setClaimCode(String claimCode) {
        this.claimCode = claimCode;
    }

    public int getTerminal() {
        return terminal;
    }

    public void setTerminal(int terminal) {
        this.terminal = terminal;
    }
}
