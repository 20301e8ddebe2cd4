/*
 * Holds one decoded team reply. The single data object pairs the inviter with the invited list,
 * and both use the same MyteamsBean shape. Everything is read-only text set when the response is
 * read.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getMyTeams: the inviter (null when none) and the users this user invited. */
public class getMyTeams extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Check for null before reading the inviter's fields.
         */
        private MyteamsBean user;
        /**
         * Null when the response omits it, not an empty list.
         */
        private List<MyteamsBean> myteams;

        public MyteamsBean getUser() { return user; }
        public List<MyteamsBean> getMyteams() { return myteams; }

        /**
         * Shared by the inviter and each invited user, so the same getters serve both.
         */
        public static class MyteamsBean {
            private String nickname;
            private String userSysId;
            /**
             * Text, so parse it before comparing two levels.
             */
            private String level;
            private String avatar;
            private String activityTimeStr;

            public String getNickname() { return nickname; }
            public String getUserSysId() { return userSysId; }
            public String getLevel() { return level; }
            public String getAvatar() { return avatar; }
            public String getActivityTimeStr() { return activityTimeStr; }
        }
    }
}
