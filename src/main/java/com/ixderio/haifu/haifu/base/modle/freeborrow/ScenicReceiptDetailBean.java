/*
 * Carries two money figures, a total rent amount and a maximum damage amount, as plain double
 * fields with getters and setters and no logic.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

public class ScenicReceiptDetailBean {
    /**
     * totalRentAmount : 0
     * maxDamageAmount : 0.01
     */

    private double totalRentAmount;
    private double maxDamageAmount;

    public double getTotalRentAmount() {
        return totalRentAmount;
    }

    public void setTotalRentAmount(double totalRentAmount) {
        this.totalRentAmount = totalRentAmount;
    }

    public double getMaxDamageAmount() {
        return maxDamageAmount;
    }

    public void setMaxDamageAmount(double maxDamageAmount) {
        this.maxDamageAmount = maxDamageAmount;
    }
}
