/*
 * Carries two header totals for a consumption list, a deducted sum and a refunded sum, through
 * plain getters and setters with no derived logic.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

public class ConsumerListHead {

    private double totalDeduct;
    private double totalRefund;

    public double getTotalDeduct() {
        return totalDeduct;
    }

    public void setTotalDeduct(double totalDeduct) {
        this.totalDeduct = totalDeduct;
    }

    public double getTotalRefund() {
        return totalRefund;
    }

    public void setTotalRefund(double totalRefund) {
        this.totalRefund = totalRefund;
    }
}
