/*
 * Each public getter reads one key through the private get. A key never written comes back as an
 * empty string, not null, so check with isEmpty rather than against null. MainActivity's lastLogin
 * refresh rewrites id, userid, live, teamlive, head and nickname.
 */
package com.norveren.lstea.utils;

import android.content.Context;

/**
 * Reads the logged-in user from the "userinfo" preferences that the login and settings screens
 * write through HelpUtils.setValue.
 */
public class UserInfoUtil {

    private static String get(Context context, String key) {
        // The default "" is what callers see before the first login writes anything.
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * The numeric record id, stored as text. MainActivity sends it with lastLogin.
     */
    public static String getUid(Context context) {
        return get(context, "id");
    }

    public static String getUserName(Context context) {
        return get(context, "username");
    }

    public static String getNickName(Context context) {
        return get(context, "nickname");
    }

    public static String getUserType(Context context) {
        return get(context, "userType");
    }

    /**
     * A different key from getUid: it holds the userSysId string, not the numeric id.
     */
    public static String getUserid(Context context) {
        return get(context, "userid");
    }

    public static String getTea(Context context) {
        return get(context, "tea");
    }

    /**
     * The stored value already carries the query suffix MainActivity appends to the avatar
     * address.
     */
    public static String getHeader(Context context) {
        return get(context, "head");
    }

    public static String getLive(Context context) {
        return get(context, "live");
    }

    public static String getTeamLive(Context context) {
        return get(context, "teamlive");
    }

    public static boolean isBindMac(Context context) {
        // Only the exact text "1" counts as bound; a missing or empty value gives false.
        return "1".equals(get(context, "bindStatus"));
    }
}
