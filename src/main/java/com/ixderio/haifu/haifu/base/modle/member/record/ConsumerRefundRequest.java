/*
 * Refund request body, fixed at construction; the amount travels as a string, exactly as it is
 * passed in.
 */
package com.ixderio.haifu.haifu.base.modle.member.record;

/**
 * 会员订单退款请求：登录密码、退款金额和订单号。
 */
public class ConsumerRefundRequest {
    private String password;
    private String refundAmount;
    private String orderNumber;

    public ConsumerRefundRequest(String password, String refundAmount, String orderNumber) {
        this.password = password;
        this.refundAmount = refundAmount;
        this.orderNumber = orderNumber;
    }
}
