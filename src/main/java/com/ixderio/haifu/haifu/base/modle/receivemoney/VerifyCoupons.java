/*
 * Read-only reply model: every field has a getter but no setter, so values arrive only through
 * deserialization. Being Serializable lets the object be passed wherever Java serialization is
 * required.
 */
package com.ixderio.haifu.haifu.base.modle.receivemoney;

import java.io.Serializable;

/**
 * Reply of a coupon verification: the order it locked and the amounts, as display strings.
 * needPayAmount "0.00" means the coupon covers the whole order.
 */
public class VerifyCoupons implements Serializable {
    private String orderNumber;
    private String orderAmount;
    private String couponName;
    private String couponAmount;
    /**
     * A plain String, so any check on this value compares exact text rather than numbers.
     */
    private String needPayAmount;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getNeedPayAmount() {
        return needPayAmount;
    }
}
