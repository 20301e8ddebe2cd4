package com.norveren.lstea.service.pojo;

/** Response of checkTradeParams: what a gift of tea to a city agent costs. */
public class checkTradeParams extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String param1; // fee
        private String param2; // experience deducted
        private String param3; // net amount the agent receives

        public String getParam1() { return param1; }
        public String getParam2() { return param2; }
        public String getParam3() { return param3; }
    }
}
