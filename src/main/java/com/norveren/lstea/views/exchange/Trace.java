package com.norveren.lstea.views.exchange;

import com.norveren.lstea.service.pojo.Result;

import java.util.List;

/** Response of getWuliuMsg: an order's logistics lines, newest first. */
public class Trace extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String timeStr;
        private String content;
        private int type; // 0 the latest line, 1 the older ones

        public String getTimeStr() { return timeStr; }
        public String getContent() { return content; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }
}
