/*
 * Carries the address list in data, after Result's code and message; getAddressFirst reuses
 * DataBean for a single address.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getAllAddressList. */
public class getAllAddressList extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        private String phone;
        /**
         * The address is one text field, not split into region and street.
         */
        private String address;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
    }
}
