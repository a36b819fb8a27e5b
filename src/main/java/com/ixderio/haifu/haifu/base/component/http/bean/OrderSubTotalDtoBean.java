/*
 * Holds one day's totals; the amounts are doubles and the start and end times are unparsed
 * strings.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 订单列表每天的小计
 */
public class OrderSubTotalDtoBean {
    public String startTime;
    public String endTime;
    /** 退款金额 */
    public double refundAmount;
    /** 收款金额 */
    public double totalAmount;
    /** 优惠金额 */
    public double discountAmount;
    /** 实收金额 */
    public double realPayAmount;
}
