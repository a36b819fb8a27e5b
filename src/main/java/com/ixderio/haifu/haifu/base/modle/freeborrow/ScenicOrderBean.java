/*
 * Holds the list of rental orders, each giving id, first goods picture, creation time, the joined
 * goods names, store name and status code.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 借还订单列表（/scenic_order/list）
 */
public class ScenicOrderBean {

    /**
     * orderList : [{"id":2,"firstGoodsPic":null,"createTime":"1552547207030","totalGoodsName":"充电宝、雨伞","storeName":"好运来便利店（人民路店）","status":2}]
     */

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {
        /**
         * id : 2
         * firstGoodsPic : null
         * createTime : 1552547207030
         * totalGoodsName : 充电宝、雨伞
         * storeName : 好运来便利店（人民路店）
         * status : 2           1 待领取，2 待归还，3 待支付，4 已完成，5 已关闭，6 已逾期
         */

        private int id;
        /**
         * Null in the sample, so a missing picture must be handled.
         */
        private String firstGoodsPic;
        /**
         * A string of epoch milliseconds, as in the sample; parse it to a long before formatting
         * it as a date.
         */
        private String createTime;
        /**
         * Names of all goods in the order, joined by 、 into one string.
         */
        private String totalGoodsName;
        private String storeName;
        private int status;

        public int getId() {
            return id;
        }

        public String getFirstGoodsPic() {
            return firstGoodsPic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTotalGoodsName() {
            return totalGoodsName;
        }

        public String getStoreName() {
            return storeName;
        }

        public int getStatus() {
            return status;
        }
    }
}
