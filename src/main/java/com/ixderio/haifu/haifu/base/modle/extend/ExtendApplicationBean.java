/*
 * Holds the reply listing the extended apps shown on the 我的 page: a success flag, then a data
 * object with the openApplication list.
 */
package com.ixderio.haifu.haifu.base.modle.extend;

import java.util.List;

/**
 * 我的页面的扩展应用（/extend/app/extend-application）
 */
public class ExtendApplicationBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each entry inherits id, applicationName and applicationPicture from
         * ExtendListBean.DataBean, so a field added there appears here too.
         */
        private List<OpenApplicationBean> openApplication;

        public List<OpenApplicationBean> getOpenApplication() {
            return openApplication;
        }

        /**
         * 与全部扩展应用列表的条目字段相同
         */
        public static class OpenApplicationBean extends ExtendListBean.DataBean {
        }
    }
}
