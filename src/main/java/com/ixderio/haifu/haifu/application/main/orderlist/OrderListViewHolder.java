/*
 * Holds the views of one order-list row so an adapter can fill them without repeated lookups.
 */
package com.ixderio.haifu.haifu.application.main.orderlist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 订单列表（及退款记录）一行的控件
 */
public class OrderListViewHolder {
    public TextView payTime;
    public TextView payStatus;
    public TextView totalMoney;
    public TextView orderNumber;
    public TextView tvHhorizontalLine;
    public ImageView payMethod;
}
