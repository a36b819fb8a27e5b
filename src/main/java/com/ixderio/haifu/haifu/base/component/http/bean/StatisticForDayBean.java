/*
 * Holds one day's basic statistics as parsed from JSON: order and refund counts, income, refund
 * and paid-in totals, two kinds of discount, and income split twice, once by payment method and
 * once by terminal.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 统计：某一天的基本流量（/statistics/app/basic-statistics），各支付方式、各终端的收入
 */
public class StatisticForDayBean {
    public String day;
    //订单量
    public Integer totalOrders;
    //收入、退款、实收
    public double totalIncome;
    public double totalrefund;
    public double paidInAmount;
    //商户优惠、其他优惠
    public double merchantDiscount;
    public double otherOffers;
    //退款笔数
    public Integer refundCount;
    //支付方式
    public double weixin;
    public double alipay;
    public double bankCard;
    public double wingPay;
    public double instalmentPay;
    public double unionPay;
    //支付终端
    public double app;
    public double qrcode;
    public double api;
    public double other;
    public double frog;
    public double dragonfly;
    public double pc;
    public double laCara;
    public double miniProgram;
    public double ordering;
    public double scenic;
}
