package com.norveren.lstea.service.pojo;

/** Response of getAppVersion: the latest version; status 1 means the update is forced. */
public class getAppVersion extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String app_version;
        private String downUrl;
        private int status;

        public String getApp_version() { return app_version; }
        public String getDownUrl() { return downUrl; }
        public int getStatus() { return status; }
    }
}
