/*
 * Read-only holder of one broadcast message with no setters, so values only arrive through Gson's
 * field reflection. Every field is a String, including the switch and entry codes, so they are
 * compared as text such as "1" rather than as numbers.
 */
package com.ixderio.haifu.haifu.base.modle.speak;

/**
 * 推送（WebSocket、华为推送）的语音播报内容，由 Gson 按字段名从推送的 payload 解析
 */
public class TalkBean {
    private String orderNumber;     // 订单号
    private String soundSwitch;     // 语音开关，"1" 播报
    private String tradeTime;       // 交易时间，格式 yyyy年MM月dd日hh:mm:ss
    private String payEntry;        // 入账方式："0" 微信，"1" 支付宝，"3" 翼支付
    private String orderAmount;     // 播报的金额文字

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getSoundSwitch() {
        return soundSwitch;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getPayEntry() {
        return payEntry;
    }

    public String getOrderAmount() {
        return orderAmount;
    }
}
