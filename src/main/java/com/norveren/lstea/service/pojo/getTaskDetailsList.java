/*
 * Holds one decoded claimed-task list. Each entry gives a task's type, name, start and end text,
 * progress and state, all read-only strings.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getTaskDetailsList: claimed tasks, status 1 running / 0 finished. */
public class getTaskDetailsList extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String type;
        private String taskName;
        /**
         * Start and end arrive already formatted as text, so they cannot be compared as times
         * without parsing.
         */
        private String startTimeStr;
        private String endTimeStr;
        private String count1; // daily claims done
        /**
         * Text; compare it with "1" or "0".
         */
        private String status;

        public String getType() { return type; }
        public String getTaskName() { return taskName; }
        public String getStartTimeStr() { return startTimeStr; }
        public String getEndTimeStr() { return endTimeStr; }
        public String getCount1() { return count1; }
        public String getStatus() { return status; }
    }
}
