// Stand-in for the Alibaba real-person verification SDK (com.alibaba.security.realidentity), an
// identity service that is not rebuilt: it verifies nobody and answers AUDIT_NOT (not passed).
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {

    /** The outcome start() reports. For tests only: a test may set it to AUDIT_PASS or AUDIT_FAIL. */
    public static RPResult result = RPResult.AUDIT_NOT;

    /** Reports the outcome to the listener on the main thread. */
    public static void start(Context context, String token, RPEventListener listener) {
        final RPResult outcome = result;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onFinish(outcome, String.valueOf(outcome.code), outcome.message));
    }
}
