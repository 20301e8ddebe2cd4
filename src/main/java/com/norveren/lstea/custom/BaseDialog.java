package com.norveren.lstea.custom;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog with the given theme whose content is the given layout.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        setContentView(layoutResId);
    }
}
