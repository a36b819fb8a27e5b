/*
 * Holds the goods a store lists as obtainable, each entry giving picture, name, deposit and rent
 * terms. MerchandiseRentResultBean's entries extend this entry class, so a field added or renamed
 * here also changes there.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 可领取商品列表（/scenic_store/goods/obtainable/list）
 */
public class MerchandiseGetResultBean {

    /**
     * storeGoodsList : [{"id":3,"goodsPic":null,"goodsName":"儿童推车","deposit":299,"rentStatus":1,"rentAmt":10,"unit":24}]
     */

    private List<StoreGoodsListBean> storeGoodsList;

    public List<StoreGoodsListBean> getStoreGoodsList() {
        return storeGoodsList;
    }

    public static class StoreGoodsListBean {
        /**
         * id : 3
         * goodsPic : null
         * goodsName : 儿童推车
         * deposit : 299
         * rentStatus : 1        0 免租金
         * rentAmt : 10
         * unit : 24             计租单位（小时）
         */

        private int id;
        /**
         * Null in the sample reply, so a picture loader must handle a missing address.
         */
        private String goodsPic;
        private String goodsName;
        /**
         * Amounts are doubles because the reply sends plain numbers such as 299.
         */
        private double deposit;
        private int rentStatus;
        /**
         * rentAmt and unit are read together: with rentAmt 10 and unit 24, the rent reads as 10
         * for every 24 hours.
         */
        private double rentAmt;
        private double unit;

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
    }
}
