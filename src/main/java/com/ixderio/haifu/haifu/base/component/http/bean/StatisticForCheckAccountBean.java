/*
 * Holds the reconciliation totals from the server. Each collection channel has a double amount
 * paired with an int count in the field of the same name plus a Number suffix. Overall discount,
 * income, real-pay and refund totals follow at the end.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * 对账统计（/statistics/app/check-account）：各收款渠道的金额与笔数
 */
public class StatisticForCheckAccountBean {
    /**
     * For example, api is the amount taken through this channel and apiNumber is how many orders
     * made it up.
     */
    public double api;
    public int apiNumber;
    public double app;
    public int appNumber;
    public double laCara;
    public int laCaraNumber;
    public double miniProgram;
    public int miniProgramNumber;
    public double ordering;
    public int orderingNumber;
    public double scenic;
    public int scenicNumber;
    public double frog;
    public int frogNumber;
    public double dragonfly;
    public int dragonflyNumber;
    public double pc;
    public int pcNumber;
    public double qrcode;
    public int qrcodeNumber;
    //优惠总金额、总收入、总交易笔数、总实付、总退款、总退款笔数
    public double totalDiscount;
    public double totalIncome;
    public int totalOrdersNumber;
    public double totalRealPay;
    public double totalrefund;
    public int totalrefundNumber;
}
