/*
 * Holds the order found by scanning a code: id, status, total rent, maximum damage amount, goods
 * count and goods list. The list entries reuse ScenicDetailBean's goods fields.
 */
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
    /**
     * In the sample, 99 equals the single item's guaranteeAmount.
     */
    private double maxDamageAmount;
    /**
     * Counts goods units, which can differ from orderGoodsList's size, since each entry carries
     * its own goodsNum.
     */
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

    /**
     * 与借还订单详情中的商品字段相同
     */
    public static class OrderGoodsListBean extends ScenicDetailBean.OrderGoodsListBean {
    }
}
