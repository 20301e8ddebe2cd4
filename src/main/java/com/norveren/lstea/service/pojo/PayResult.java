/*
 * Splits the raw pay answer into its three fields with one regular expression per key; a null
 * answer, or a key that is missing, leaves that field null.
 */
package com.norveren.lstea.service.pojo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The answer of PayTask.pay, "resultStatus={9000};memo={...};result={...}", split up. */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String raw) {
        if (raw == null) return;
        resultStatus = field(raw, "resultStatus");
        result = field(raw, "result");
        memo = field(raw, "memo");
    }

    private static String field(String raw, String key) {
        // The key must start the string or follow a semicolon, and the value ends at the first }
        // followed by ; or the end: resultStatus={9000};memo={} gives 9000 and an empty memo.
        Matcher m = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;|$)").matcher(raw);
        return m.find() ? m.group(1) : null;
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
    public String getMemo() { return memo; }
}
