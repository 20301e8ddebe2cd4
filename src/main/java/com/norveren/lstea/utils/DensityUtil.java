package com.norveren.lstea.utils;

import android.content.Context;

/**
 * Converts density-independent pixels to this screen's pixels.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return HelpUtils.dip2px(context, dp);
    }
}
