package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 本店出租商品列表（/scenic_store/goods/list）
 */
public class MerchandiseRentResultBean {

    /**
     * storeGoodsList : [{"id":4,"goodsPic":null,"goodsName":"充电宝","deposit":99,"rentStatus":1,"rentAmt":2,"unit":1,"status":0}]
     */

    private List<StoreGoodsListBean> storeGoodsList;

    public List<StoreGoodsListBean> getStoreGoodsList() {
        return storeGoodsList;
    }

    public static class StoreGoodsListBean {
        /**
         * id : 4
         * goodsPic : null
         * goodsName : 充电宝
         * deposit : 99
         * rentStatus : 1        0 免租金
         * rentAmt : 2
         * unit : 1              计租单位（小时）
         * status : 0            0 已上架，1 已下架
         */

        private int id;
        private String goodsPic;
        private String goodsName;
        private double deposit;
        private int rentStatus;
        private double rentAmt;
        private double unit;
        private int status;

        public int getId() {
            return id;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getRentStatus() {
            return rentStatus;
        }

        public double getRentAmt() {
            return rentAmt;
        }

        public double getUnit() {
            return unit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
