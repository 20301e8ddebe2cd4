/*
 * Null-tolerant text checks. isBlank also counts whitespace-only text as empty, and isPhone uses
 * HelpUtils.isMobileNO's rule.
 */
package com.norveren.lstea.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isPhone(String s) {
        return HelpUtils.isMobileNO(s);
    }
}
