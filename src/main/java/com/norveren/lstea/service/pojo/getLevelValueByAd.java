package com.norveren.lstea.service.pojo;

/** Response of getLevelValueByAd: data is the index of the next reward-video ad. */
public class getLevelValueByAd extends Result {
    private String data;

    public String getData() { return data; }
}
