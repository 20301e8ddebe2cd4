package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getUserTeaHistoryList: the user's tea and a page of its history. */
public class getUserTeaHistoryList extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String teaValue;
        private List<TeaHistoryListBean> teaHistoryList;

        public String getTeaValue() { return teaValue; }
        public List<TeaHistoryListBean> getTeaHistoryList() { return teaHistoryList; }

        public static class TeaHistoryListBean extends getTeaHistoryList.DataBean {
        }
    }
}
