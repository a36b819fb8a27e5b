/*
 * Holds the rental points (stores) to pick from; each entry carries only storeId and storeName,
 * with storeId held as an int.
 */
package com.ixderio.haifu.haifu.base.modle.freeborrow;

import java.util.List;

/**
 * 租赁点（门店）列表（/scenic_store/list）
 */
public class ScenicStoreListBean {

    /**
     * storeList : [{"storeId":1,"storeName":"好运来便利店（人民路店）"}]
     */

    private List<StoreListBean> storeList;

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public static class StoreListBean {
        /**
         * storeId : 1
         * storeName : 好运来便利店（人民路店）
         */

        private int storeId;
        private String storeName;

        /**
         * Reads 0 if the key is absent, as int fields default to 0.
         */
        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }
    }
}
