package com.norveren.lstea.utils;

import android.os.Environment;

/**
 * The shared external storage, where the settings screen keeps its camera and crop files.
 */
public class SDCardUtils {

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
