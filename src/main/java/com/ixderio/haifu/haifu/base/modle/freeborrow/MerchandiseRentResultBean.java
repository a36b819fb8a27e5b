/*
 * Holds a store's own rental goods; each entry has every field of an obtainable-goods entry, plus
 * the shelf status.
 */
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

    /**
     * 与可领取商品同样的字段，另有上下架状态
     */
    public static class StoreGoodsListBean extends MerchandiseGetResultBean.StoreGoodsListBean {
        /**
         * status : 0            0 已上架，1 已下架
         */

        private int status;

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter in the entry, so the shelf state held in a loaded list can be
         * changed in place.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
