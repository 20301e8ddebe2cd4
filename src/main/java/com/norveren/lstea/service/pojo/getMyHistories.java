/*
 * Holds one decoded transfer-history reply. Every field is private and has only a getter, so
 * values come only from the response being read in. Counts and times stay as text.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getMyHistories: tea transfers, type "1" in / "2" out. */
public class getMyHistories extends Result {
    /**
     * Stays null unless the response carries a data array; no empty list is made here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    /** sysUserId, phone and name are the other party's. */
    public static class DataBean {
        private int id;
        private String sysUserId;
        private String phone;
        private String name;
        /**
         * Text, so parse it before summing. Whether it goes in or out comes from type, not from a
         * sign.
         */
        private String count;
        private String type;
        private String timeStr;

        public int getId() { return id; }
        public String getSysUserId() { return sysUserId; }
        public String getPhone() { return phone; }
        public String getName() { return name; }
        public String getCount() { return count; }
        public String getType() { return type; }
        public String getTimeStr() { return timeStr; }
    }
}
