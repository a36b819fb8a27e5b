package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 扫码查到的订单（/scenic_order/scan/detail）
 */
public class ScanResultBean {

    /**
     * id : 1
     * orderStatus : 1          1 待领取，其他为待归还
     * totalRentAmount : 0
     * maxDamageAmount : 99
     * totalGoodsNum : 1
     * orderGoodsList : [{"goodsName":"充电宝","goodsPic":null,"guaranteeAmount":99,"rentStatus":1,"rentAmount":2,"rentUnit":1,"goodsNum":1}]
     */

    private int id;
    private int orderStatus;
    private double totalRentAmount;
    private double maxDamageAmount;
    private int totalGoodsNum;
    private List<OrderGoodsListBean> orderGoodsList;

    public int getId() {
        return id;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getTotalRentAmount() {
        return totalRentAmount;
    }

    public double getMaxDamageAmount() {
        return maxDamageAmount;
    }

    public int getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public List<OrderGoodsListBean> getOrderGoodsList() {
        return orderGoodsList;
    }

    public static class OrderGoodsListBean {
        /**
         * goodsName : 充电宝
         * goodsPic : null
         * guaranteeAmount : 99
         * rentStatus : 1
         * rentAmount : 2
         * rentUnit : 1
         * goodsNum : 1
         */

        private String goodsName;
        private String goodsPic;
        private double guaranteeAmount;
        private int rentStatus;
        private double rentAmount;
        private double rentUnit;
        private int goodsNum;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public double getGuaranteeAmount() {
            return guaranteeAmount;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public double getRentAmount() {
            return rentAmount;
        }

        public double getRentUnit() {
            return rentUnit;
        }

        public int getGoodsNum() {
            return goodsNum;
        }
    }
}
