/*
 * Turns text into its MD5 hex string, and HelpUtils.sign uses it to build the md5Value of
 * requests.
 */
package com.norveren.lstea.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * 32 lower-case hex digits of the MD5 of the text's UTF-8 bytes.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns a signed byte into 0 to 255, so the byte -1 prints as "ff" and 5
                // as "05".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support MD5 and UTF-8, so this branch is not
            // expected to run. A null text throws NullPointerException earlier.
            throw new IllegalStateException(e);
        }
    }
}
