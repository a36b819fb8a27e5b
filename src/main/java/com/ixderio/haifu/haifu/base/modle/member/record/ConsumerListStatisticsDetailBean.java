/*
 * Represents one payment line (amount, pay time and payment-entry code) and exposes it through the
 * Flowable interface.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

import com.ixderio.haifu.haifu.printer.itf.Flowable;

public class ConsumerListStatisticsDetailBean implements Flowable {
    private double amount;
    private long payTime;
    private int payEntry;

    /**
     * Reports payEntry as the Flowable type, so any code that groups Flowables by getType groups
     * these lines by payment entry.
     */
    @Override
    public int getType() {
        return getPayEntry();
    }

    @Override
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getPayEntry() {
        return payEntry;
    }

    public void setPayEntry(int payEntry) {
        this.payEntry = payEntry;
    }
}
