/*
 * Carries notices in data, after Result's code and message: each has an id, a title, a body and a
 * time kept as a String.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getAllNoticeList. */
public class getAllNoticeList extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * The id is an int here, unlike the String ids of the account and agent records.
         */
        private int id;
        private String title;
        private String content;
        private String timeStr;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getContent() { return content; }
        public String getTimeStr() { return timeStr; }
    }
}
