/*
 * Holds an order's detail inside orderInfoDto: status, type and channel codes, store, realname,
 * order number, pay time, mobile, amounts, score, available score and the member flag.
 */
package com.ixderio.haifu.haifu.base.modle.pay;

/**
 * 订单详情（/order/app/info 等的 data）
 */
public class OrderDetailBean {
    private OrderInfoDtoBean orderInfoDto;

    public OrderInfoDtoBean getOrderInfoDto() {
        return orderInfoDto;
    }

    public static class OrderInfoDtoBean {
        private int status;
        private int type;
        private int channel;
        private String storeName;
        private String realname;
        private String orderNumber;
        /**
         * payTime is a string here but a long in PayBean's DataBean, so code shared between the
         * two must convert one side.
         */
        private String payTime;
        private String mobile;
        private double realPayAmount;
        private double orderAmount;
        private double discountAmount;
        /**
         * score and availableScore are longs and read 0 when the reply omits them.
         */
        private long score;
        private long availableScore;
        /**
         * Gson fills isMember by its field name; getIsMember keeps that name rather than the plain
         * isX form PayBean uses.
         */
        private boolean isMember;

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getChannel() {
            return channel;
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

        public String getPayTime() {
            return payTime;
        }

        public String getMobile() {
            return mobile;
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

        public long getScore() {
            return score;
        }

        public long getAvailableScore() {
            return availableScore;
        }

        public boolean getIsMember() {
            return isMember;
        }
    }
}
