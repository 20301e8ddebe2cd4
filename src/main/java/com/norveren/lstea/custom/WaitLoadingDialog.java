package com.norveren.lstea.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.norveren.lstea.R;

/**
 * A spinner that blocks the screen while a request runs: show(context) opens it, dismiss() closes
 * the one that is open.
 */
public class WaitLoadingDialog {

    private static Dialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
