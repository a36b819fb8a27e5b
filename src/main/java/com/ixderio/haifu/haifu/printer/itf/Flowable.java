package com.ixderio.haifu.haifu.printer.itf;

/**
 * 流水明细打印的一条记录
 */
public interface Flowable {
    /**
     * 支付方式：0 微信，1 支付宝，2 银行卡，3 翼支付，4 分期，5 银联二维码，6 会员储值卡，7 会员消费
     */
    int getType();

    /**
     * 金额
     */
    double getAmount();

    /**
     * 支付时间（毫秒）
     */
    long getPayTime();
}
