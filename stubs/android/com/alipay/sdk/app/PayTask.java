// Stand-in for the Alipay SDK's PayTask (a billing service, not rebuilt). It never takes a payment:
// pay() always answers "not paid" (resultStatus 6001, cancelled by the user).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** The answer pay() gives. For tests only: a test may overwrite it to simulate a paid order. */
    public static String answer = "resultStatus={6001};memo={用户中途取消};result={}";

    public PayTask(Activity activity) {
    }

    /** Blocking call (run it off the main thread); returns resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        return answer;
    }
}
