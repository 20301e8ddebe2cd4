/*
 * Carries posts in data, after Result's code and message; each DataBean is one post with its
 * author, time text, body, counters and comments in blogJsonList. The counters, the like flag and
 * the comment list all have setters, so a post can be updated in place.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getAllBlogs and getMyBlogs: posts, newest first, with their comments. */
public class getAllBlogs extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int blogId;
        private String nickName;
        private String avatar;
        /**
         * The time arrives as a String, not as a timestamp.
         */
        private String timeStr;
        private String content;
        private String param1; // like count
        private String param2; // comment count
        private int goodFlag;  // 1 when the asking user liked it
        private List<BlogJsonListBean> blogJsonList;

        public int getBlogId() { return blogId; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
        public String getTimeStr() { return timeStr; }
        public String getContent() { return content; }
        public String getParam1() { return param1; }
        /**
         * The counts are strings, so changing one means parsing and formatting it, for example
         * "12" to "13".
         */
        public void setParam1(String param1) { this.param1 = param1; }
        public String getParam2() { return param2; }
        public void setParam2(String param2) { this.param2 = param2; }
        public int getGoodFlag() { return goodFlag; }
        public void setGoodFlag(int goodFlag) { this.goodFlag = goodFlag; }
        public List<BlogJsonListBean> getBlogJsonList() { return blogJsonList; }
        /**
         * Replaces the whole comment list, not a single comment.
         */
        public void setBlogJsonList(List<BlogJsonListBean> blogJsonList) { this.blogJsonList = blogJsonList; }

        /** One comment. */
        public static class BlogJsonListBean {
            /**
             * Each comment has setters as well as getters, so one can be built in the app as well
             * as read from a response.
             */
            private String nickName;
            private String timeStr;
            private String content;

            public String getNickName() { return nickName; }
            public void setNickName(String nickName) { this.nickName = nickName; }
            public String getTimeStr() { return timeStr; }
            public void setTimeStr(String timeStr) { this.timeStr = timeStr; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
        }
    }
}
