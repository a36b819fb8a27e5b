/*
 * Holds the reply to opening an extended app: a success flag and, inside data, firstUrl, the
 * address of the app's start page.
 */
package com.ixderio.haifu.haifu.base.modle.extend;

/**
 * 打开扩展应用（/extend/app/click-application）：应用的首页地址
 */
public class ExtendCodeBean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String firstUrl;

        public String getFirstUrl() {
            return firstUrl;
        }
    }
}
