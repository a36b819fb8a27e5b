/*
 * Public-field holder; nothing here enforces which fields are set for a header or an order row.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

import com.ixderio.haifu.haifu.base.modle.Order;

/**
 * 订单列表的一行：time不为空时是日期头（带当天小计），否则是一条订单
 */
public class OrderPaySum {
    public String time;
    public Order order;
    public OrderSubTotalDtoBean orderSubTotalDtoBean;
}
