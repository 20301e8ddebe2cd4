package com.norveren.lstea.custom;

import android.app.Dialog;
import android.content.Context;

import com.norveren.lstea.R;

/**
 * A dialog with no title and no frame around the content its caller sets.
 */
public class DefaultDialog extends Dialog {

    public DefaultDialog(Context context) {
        super(context, R.style.BaseDialog);
    }
}
