package com.norveren.lstea.service.pojo;

/** Response of aliPayHandler/createOrder: the order string handed to Alipay. */
public class createOrder extends Result {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String payInfo;

        public String getPayInfo() { return payInfo; }
    }
}
