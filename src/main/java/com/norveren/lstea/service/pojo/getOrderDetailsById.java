/*
 * Holds one decoded order-detail reply: the delivery contact, the goods, the amounts, the status
 * and the shipping fields. All are read-only text set when the response is read in. Callers must
 * check getData for null and compare status as a string.
 */
package com.norveren.lstea.service.pojo;

/** Response of getOrderDetailsById; status "0" waiting to ship, "1" shipped. */
public class getOrderDetailsById extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String name;
        private String phone;
        private String address;
        private String icon;
        /**
         * The three amounts are separate strings, and nothing here checks that orderPrice equals
         * cargoPrice times orderCount.
         */
        private String cargoPrice;
        private String orderCount;
        private String orderPrice;
        /**
         * Compare with "0" or "1" by string equality; it is not an int.
         */
        private String status;
        private String kuaidiNo;
        private String kuaidiCompany;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
        public String getIcon() { return icon; }
        public String getCargoPrice() { return cargoPrice; }
        public String getOrderCount() { return orderCount; }
        public String getOrderPrice() { return orderPrice; }
        public String getStatus() { return status; }
        public String getKuaidiNo() { return kuaidiNo; }
        public String getKuaidiCompany() { return kuaidiCompany; }
    }
}
