package com.norveren.lstea.service.pojo;

/** Response of getAddressFirst: the user's default address. */
public class getAddressFirst extends Result {
    private getAllAddressList.DataBean data;

    public getAllAddressList.DataBean getData() { return data; }
}
