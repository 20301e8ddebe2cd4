// Part of the Mintegral ad SDK stand-in (an ad service, not rebuilt): a full-screen ad shows as a
// dialog saying it is an ad placeholder; closing it ends the ad.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.app.AlertDialog;

final class AdDialog {
    private AdDialog() {
    }

    static void show(Activity activity, String text, Runnable onClose) {
        new AlertDialog.Builder(activity).setMessage(text).setPositiveButton("关闭", null)
                .setOnDismissListener(d -> onClose.run()).show();
    }
}
