/*
 * Carries the mall's goods in data, after Result's code and message; each DataBean is one product
 * with its price, up to four image urls and a details url.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getAllCargoList: the mall's goods. Missing image urls stay null. */
public class getAllCargoList extends Result {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * The price is text, so it is shown as received and must be parsed before any arithmetic.
         */
        private String price;
        /**
         * Four fixed image slots rather than a list, so each slot is checked on its own.
         */
        private String icon_url1;
        private String icon_url2;
        private String icon_url3;
        private String icon_url4;
        private String details_url;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getPrice() { return price; }
        public String getIcon_url1() { return icon_url1; }
        public String getIcon_url2() { return icon_url2; }
        public String getIcon_url3() { return icon_url3; }
        public String getIcon_url4() { return icon_url4; }
        public String getDetails_url() { return details_url; }
    }
}
