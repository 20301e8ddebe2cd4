package com.norveren.lstea.service.pojo;

/** Response of getTaskParams and getTeaValueByBUserId. */
public class getTaskParams extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String param1; // tea (茶青)
        private String param2; // activity (活跃度)
        private String param3; // experience (经验值)

        public String getParam1() { return param1; }
        public String getParam2() { return param2; }
        public String getParam3() { return param3; }
    }
}
