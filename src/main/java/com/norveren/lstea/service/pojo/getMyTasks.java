package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getMyTasks: the tasks the user can claim (type is what getTaskParam takes). */
public class getMyTasks extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String type;
        private String taskName;
        private String remark;
        private String days;   // daily claims needed to finish
        private String reward; // tea added to each daily claim while it runs

        public String getType() { return type; }
        public String getTaskName() { return taskName; }
        public String getRemark() { return remark; }
        public String getDays() { return days; }
        public String getReward() { return reward; }
    }
}
