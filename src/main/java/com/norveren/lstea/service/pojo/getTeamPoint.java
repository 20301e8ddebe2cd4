package com.norveren.lstea.service.pojo;

/** Response of getTeamPoint: team size and the team's tea, activity and experience. */
public class getTeamPoint extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String count;
        private String param1;
        private String param2;
        private String param3;

        public String getCount() { return count; }
        public String getParam1() { return param1; }
        public String getParam2() { return param2; }
        public String getParam3() { return param3; }
    }
}
