package com.viterbi.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Stands in for the in-house base library's file helper.
 */
public class VtbFileUtil {

    /**
     * The folder dir in the app's external files folder (or its internal one), created.
     */
    public static String getBaseFilePath(Context context, String dir) {
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), dir);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }
}
