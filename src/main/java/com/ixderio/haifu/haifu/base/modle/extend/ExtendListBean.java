/*
 * Holds the full list of extended apps, each DataBean entry giving an id, a name and a picture.
 * ExtendApplicationBean's open-app entries extend the same entry class.
 */
package com.ixderio.haifu.haifu.base.modle.extend;

import java.util.List;

/**
 * 全部扩展应用（/extend/app/extend-list）
 */
public class ExtendListBean {
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Held as a long, so ids beyond the int range still fit.
         */
        private long id;
        private String applicationName;
        private String applicationPicture;

        public long getId() {
            return id;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getApplicationPicture() {
            return applicationPicture;
        }
    }
}
