/*
 * Carries the figures for a printed transaction summary: a start and end time, then order, refund,
 * discount, paid-in and member-card figures, each given as a count paired with an amount.
 */
package com.ixderio.haifu.haifu.base.component.http.response;

import java.math.BigDecimal;

/**
 * 流水打印的统计数据
 */
public class ResponsePrintStatistics {
    public long startTime;
    public long endTime;
    /** 订单笔数、金额 */
    public int number;
    public double amount;
    public int aliNumber;
    public double aliAmount;
    public int wxNumber;
    public double wxAmount;
    public int cardNumber;
    public double cardAmount;
    public int wingPayNumber;
    public double wingPayAmount;
    public int instalmentPayNumber;
    public double instalmentPayAmount;
    /**
     * Boxed Integer and BigDecimal are used here, unlike the int and double fields above, so these
     * stay null when the JSON omits them and need a null check before formatting.
     */
    public Integer unionpayNumber;
    public BigDecimal unionpayAmount;
    public Integer memberCardNumber;
    public BigDecimal memberCardAmount;
    /** 退款笔数、金额 */
    public int refundNumber;
    public double refundAmount;
    public int aliRefundNumber;
    /**
     * The per-channel refund amounts are BigDecimal while the overall refundAmount is a double, so
     * comparing or summing them needs a conversion.
     */
    public BigDecimal aliRefundAmount;
    public int wxRefundNumber;
    public BigDecimal wxRefundAmount;
    public int bankRefundNumber;
    public BigDecimal bankRefundAmount;
    public int wingPayRefundNumber;
    public BigDecimal wingPayRefundAmount;
    public int instalmentPayRefundNumber;
    public BigDecimal instalmentPayRefundAmount;
    public int unionPayRefundNumber;
    public BigDecimal unionPayRefundAmount;
    public int memberCardRefundNumber;
    public BigDecimal memberCardRefundAmount;
    /** 商户优惠 */
    public int discountNumber;
    public BigDecimal discountAmount;
    /** 商户实收 */
    public int paidInNumber;
    public BigDecimal paidInAmount;
    /** 会员储值卡订单 */
    public int mbrOrders;
    public double mbrOrderSum;
}
