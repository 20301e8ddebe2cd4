/*
 * Holds one decoded history list. The entry shape is also reused by getUserTeaHistoryList, whose
 * TeaHistoryListBean extends DataBean unchanged.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getTeaHistoryList, getActivityHistoryList and getLevelHistoryList. */
public class getTeaHistoryList extends Result {
    /**
     * Null when the response omits data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** One change: value is signed ("+10", "-3"), type "1" gain / "2" spend. */
    public static class DataBean {
        private int id;
        private String phone;
        /**
         * Integer.parseInt accepts the leading + or -, so "+10" parses to 10 and "-3" to -3.
         */
        private String value;
        private String type;
        private String timeStr;
        private String remark;

        public int getId() { return id; }
        public String getPhone() { return phone; }
        public String getValue() { return value; }
        public String getType() { return type; }
        public String getTimeStr() { return timeStr; }
        public String getRemark() { return remark; }
    }
}
