/*
 * Holds public TextView references for one message row; every field stays null until the row's
 * builder assigns it.
 */
package com.ixderio.haifu.haifu.application.messagecenter.systemmessage;

import android.widget.TextView;

/**
 * 消息列表（交易消息、系统消息）的一行
 */
public class MessageViewHolder {
    public TextView twTimew;
    public TextView twOrderStatus;
    public TextView twTime2;
    public TextView twOrderAmount;
    public TextView twStorePayMethod;
    public TextView twOrderNotice;
    public TextView twOrderDetail;
    public TextView twTitle;
    public TextView twContent;
}
