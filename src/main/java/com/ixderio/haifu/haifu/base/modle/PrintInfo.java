/*
 * Holds print-related configuration: a ticket header banner in ConfigTicketingBean, three lists of
 * order status options, and two int feature flags for coupons and invoices. Each getter hands back
 * the stored reference itself, not a copy, so changes a caller makes to a returned list show up in
 * this object too. The banner and the lists stay null until set, and the flags default to 0.
 */
package com.ixderio.haifu.haifu.base.modle;

import com.ixderio.haifu.haifu.base.modle.order.OrderModeItem;

import java.util.ArrayList;

/**
 * @描述 打印功能相关配置信息
 */

public class PrintInfo {

    /**
     * text : 热烈欢迎
     * fontSize : 15
     * font : 楷体
     */
    private ConfigTicketingBean configTicketing;//广告信息
    /**
     * Any of these three lists may be null if never set, so check for null before iterating.
     */
    private ArrayList<OrderModeItem> configPayStatus;//订单状态信息
    private ArrayList<OrderModeItem> configPayEnter;//入账状态信息
    private ArrayList<OrderModeItem> mbrOrderStatuses;//会员订单状态
    /**
     * Plain int flag that defaults to 0; nothing here maps its values, so callers decide which
     * number turns the feature on.
     */
    private int canUseCoupon;//是否有优惠券功能
    private int invoice;//是否有发票功能

    public ConfigTicketingBean getConfigTicketing() {
        return configTicketing;
    }

    public void setConfigTicketing(ConfigTicketingBean configTicketing) {
        this.configTicketing = configTicketing;
    }

    public ArrayList<OrderModeItem> getConfigPayStatus() {
        return configPayStatus;
    }

    public void setConfigPayStatus(ArrayList<OrderModeItem> configPayStatus) {
        this.configPayStatus = configPayStatus;
    }

    public ArrayList<OrderModeItem> getConfigPayEnter() {
        return configPayEnter;
    }

    public void setConfigPayEnter(ArrayList<OrderModeItem> configPayEnter) {
        this.configPayEnter = configPayEnter;
    }

    public ArrayList<OrderModeItem> getMbrOrderStatuses() {
        return mbrOrderStatuses;
    }

    public void setMbrOrderStatuses(ArrayList<OrderModeItem> mbrOrderStatuses) {
        this.mbrOrderStatuses = mbrOrderStatuses;
    }

    public int getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(int canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }

    public int getInvoice() {
        return invoice;
    }

    public void setInvoice(int invoice) {
        this.invoice = invoice;
    }


    /**
     * Banner settings printed on a ticket: text, font size, font name and an icon string, with
     * fontSize reading 0 when unset.
     */
    public static class ConfigTicketingBean {
        private String text;
        private int fontSize;
        private String font;
        private String icon;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getFontSize() {
            return fontSize;
        }

        public void setFontSize(int fontSize) {
            this.fontSize = fontSize;
        }

        public String getFont() {
            return font;
        }

        public void setFont(String font) {
            this.font = font;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

}
