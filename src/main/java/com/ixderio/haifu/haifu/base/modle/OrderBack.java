/*
 * Immutable refund record whose values come only through the constructor. The no-argument
 * constructor leaves the amount at 0.0 and the status null.
 */
package com.ixderio.haifu.haifu.base.modle;

/**
 * 订单的一条退款记录（订单详情orderRefundInfoDto）
 * status：0 退款失败，1 退款成功，2 退款处理中，3 转入代发
 */
public class OrderBack {
    private double refundAmount;
    private String refundTime;
    /**
     * Boxed, so a missing status is null instead of a code.
     */
    private Integer status;

    public OrderBack() {
    }

    public OrderBack(double refundAmount, String refundTime, Integer status) {
        this.refundAmount = refundAmount;
        this.refundTime = refundTime;
        this.status = status;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public Integer getStatus() {
        return status;
    }
}
