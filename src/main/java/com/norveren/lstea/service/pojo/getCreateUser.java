/*
 * Carries the account record in data, after Result's code and message. A single DataBean type
 * serves both kinds of account, so the reader must pick the name and id fields that match the
 * kind.
 */
package com.norveren.lstea.service.pojo;

/**
 * Response of getCreateUser and getLogin. data is the account record: an ordinary user fills
 * nickname and userSysId, a business user (city agent) nameStr and sys_user_id.
 */
public class getCreateUser extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Every field is a String, including tea_value, level and team_level, so any comparison of
         * them needs parsing first.
         */
        private String id;
        private String nickname;
        /**
         * userSysId and sys_user_id play the same role for the two kinds of account.
         */
        private String userSysId;
        private String nameStr;
        private String sys_user_id;
        private String tea_value;
        /**
         * bindStatus is kept as the server's text; nothing here interprets its values.
         */
        private String bindStatus;
        private String invitation_code;
        private String level;
        private String team_level;
        private String avatar;

        public String getId() { return id; }
        public String getNickname() { return nickname; }
        public String getUserSysId() { return userSysId; }
        public String getNameStr() { return nameStr; }
        public String getSys_user_id() { return sys_user_id; }
        public String getTea_value() { return tea_value; }
        public String getBindStatus() { return bindStatus; }
        public String getInvitation_code() { return invitation_code; }
        public String getLevel() { return level; }
        public String getTeam_level() { return team_level; }
        public String getAvatar() { return avatar; }
    }
}
