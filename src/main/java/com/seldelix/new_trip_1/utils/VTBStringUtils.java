package com.seldelix.new_trip_1.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.luck.picture.lib.entity.LocalMedia;

public class VTBStringUtils {

    /**
     * Hides the soft keyboard of the activity's focused view.
     */
    public static void closeSoftKeyboard(Context context) {
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * What the storage permission is for, shown before it is asked.
     */
    public static String getPersmissionsPrompt(Context context) {
        return "存储权限：用于从相册选择图片添加到旅行记录，以及将行程路线图保存到相册。";
    }

    /**
     * The usable path of a picked image.
     */
    public static String getPictureSelectorPath(Context context, LocalMedia media) {
        return media.getAvailablePath();
    }
}
