package com.norveren.lstea;

/**
 * App-wide values: the region picked at sign-up and the ad slot ids of the news and video feeds.
 */
public class Context {
    public static String province = "";
    public static String city = "";
    public static String area = "";

    public static final String POS_ID_NEWSCONTENT = "90000001";
    public static final String POS_ID_VIDEOCONTENT = "90000002";
}
