/*
 * Holds one decoded order-list reply. Each entry is a summary only: it lacks the contact, address
 * and shipping fields that getOrderDetailsById carries. All values are read-only text.
 */
package com.norveren.lstea.service.pojo;

import java.util.List;

/** Response of getOrderListByStatus: the user's orders, newest first. */
public class getOrderListByStatus extends Result {
    /**
     * Null when the response has no data, and the order is whatever the server sent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * Text id of the order.
         */
        private String orderId;
        private String cargoName;
        private String icon;
        private String cargoPrice;
        private String orderCount;
        private String orderPrice;
        private String status;
        private String timeStr;

        public String getOrderId() { return orderId; }
        public String getCargoName() { return cargoName; }
        public String getIcon() { return icon; }
        public String getCargoPrice() { return cargoPrice; }
        public String getOrderCount() { return orderCount; }
        public String getOrderPrice() { return orderPrice; }
        public String getStatus() { return status; }
        public String getTimeStr() { return timeStr; }
    }
}
