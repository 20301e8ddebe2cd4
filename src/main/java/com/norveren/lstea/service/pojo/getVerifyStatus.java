package com.norveren.lstea.service.pojo;

/** Response of getVerifyStatus: status "1" when the real name is verified. */
public class getVerifyStatus extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String status;
        private String name;
        private String idcard;

        public String getStatus() { return status; }
        public String getName() { return name; }
        public String getIdcard() { return idcard; }
    }
}
