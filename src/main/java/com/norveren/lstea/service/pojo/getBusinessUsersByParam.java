/*
 * Carries the list of city agents in data, after Result's code and message.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getBusinessUsersByParam: city agents; name is the agent's region. */
public class getBusinessUsersByParam extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * The id is a String here, unlike the int ids of addresses and goods.
         */
        private String id;
        private String name;
        /**
         * The person's own name is realName; the region is kept in name.
         */
        private String realName;
        private String address;
        private String phone;
        /**
         * The creation time arrives as a String, not as a timestamp.
         */
        private String createTimeStr;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getRealName() { return realName; }
        public String getAddress() { return address; }
        public String getPhone() { return phone; }
        public String getCreateTimeStr() { return createTimeStr; }
    }
}
