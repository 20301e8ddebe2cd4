/*
 * Static helpers shared by the screens. Request signing works by calling getCurrentTime once and
 * passing that same value to sign, so the timestamp and md5Value match. The one piece of shared
 * state is loadingDialog, which loading and closeLoading must pair.
 */
package com.norveren.lstea.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class HelpUtils {

    /**
     * Only one loading dialog exists app-wide; loading replaces any earlier one.
     */
    private static ProgressDialog loadingDialog;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The md5Value that goes with every request: the MD5 of the timestamp's decimal text.
     */
    public static String sign(long timestamp) {
        // A timestamp of 1000 hashes the four characters "1000".
        return MD5Util.getMD5(String.valueOf(timestamp));
    }

    public static void setValue(String file, String key, String value, Context context) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void startActivityNoFinsh(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startActivityFinsh(Activity activity, Class<?> cls) {
        // Finishing after the start removes the current screen from the back stack.
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobileNO(String mobile) {
        // Pattern.matches needs the whole string to fit. "13812345678" passes; "12812345678" and a
        // 12-digit number fail.
        return mobile != null && Pattern.matches("1[3-9]\\d{9}", mobile);
    }

    /**
     * An 18-character resident ID number whose last character is the ISO 7064 MOD 11-2 check of
     * the first 17 digits.
     */
    public static boolean isIDNumber(String id) {
        if (id == null || !Pattern.matches("\\d{17}[0-9Xx]", id)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Safe to treat each char as a digit because the regex above admitted only digits in
            // the first 17 places.
            sum += (id.charAt(i) - '0') * weights[i];
        }
        // sum % 11 indexes the check table: remainder 0 needs '1', 2 needs 'X' and 10 needs '2'. A
        // lower-case 'x' is accepted through toUpperCase.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "0" is returned when the package cannot be found.
            return "0";
        }
    }

    public static void loading(Activity activity) {
        // Clearing first means a second call never leaves two dialogs stacked.
        closeLoading();
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        // The back key cannot dismiss it; only closeLoading removes it.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void closeLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when not showing, so a repeat call does nothing.
        loadingDialog = null;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 rounds: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
