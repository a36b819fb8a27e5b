/*
 * Adapts one printed order to Flowable. getType, getAmount and getPayTime return type, orderAmount
 * and payTime unchanged. refundAmount and status are stored but not exposed through the interface.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import com.ixderio.haifu.haifu.printer.itf.Flowable;

/**
 * 流水打印的一条订单
 */
public class PrintSearchDtoBean implements Flowable {
    public double orderAmount;
    public long payTime;
    public double refundAmount;
    public int status;
    public int type;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public double getAmount() {
        return orderAmount;
    }

    @Override
    public long getPayTime() {
        return payTime;
    }
}
