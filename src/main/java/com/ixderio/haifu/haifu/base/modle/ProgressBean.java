package com.ixderio.haifu.haifu.base.modle;

/**
 * One status bucket for a progress display: total amount, order count and status name.
 */
public class ProgressBean {
    /**
     * amount : 0
     * count : 0
     * name : 未支付
     */
    public double amount;
    public int count;
    public String name;
}
