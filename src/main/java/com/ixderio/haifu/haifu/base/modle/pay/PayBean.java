/*
 * Holds a payment result in data: merchant, store, realname, order number, status text, member
 * mobile, amounts, type, channel and status codes, pay time, score and member flag. Unlike
 * CommonBean replies, it carries no success flag of its own.
 */
package com.ixderio.haifu.haifu.base.modle.pay;

/**
 * 收款结果（/pay/wx-pay 或支付推送的应答）
 */
public class PayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String merchantName;
        private String storeName;
        private String realname;
        private String orderNumber;
        /**
         * statusText is ready-made text that sits beside the numeric status.
         */
        private String statusText;
        private String memberMobile;
        private double realPayAmount;
        private double orderAmount;
        private double discountAmount;
        private int type;
        private int channel;
        private int status;
        /**
         * A long here, while OrderDetailBean keeps payTime as a string.
         */
        private long payTime;
        private long score;
        private long availableScore;
        /**
         * A boolean primitive defaults to false, so a reply without isMember reads as not a
         * member.
         */
        private boolean isMember;

        public String getMerchantName() {
            return merchantName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getRealname() {
            return realname;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getStatusText() {
            return statusText;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public double getRealPayAmount() {
            return realPayAmount;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public int getType() {
            return type;
        }

        public int getChannel() {
            return channel;
        }

        public int getStatus() {
            return status;
        }

        public long getPayTime() {
            return payTime;
        }

        public long getScore() {
            return score;
        }

        public long getAvailableScore() {
            return availableScore;
        }

        /**
         * Named isMember() here, while OrderDetailBean uses getIsMember() for the same flag.
         */
        public boolean isMember() {
            return isMember;
        }
    }
}
