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
        private List<OpenApplicationBean> openApplication;

        public List<OpenApplicationBean> getOpenApplication() {
            return openApplication;
        }

        public static class OpenApplicationBean {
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
}
