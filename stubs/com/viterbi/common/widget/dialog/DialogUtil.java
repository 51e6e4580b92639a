package com.viterbi.common.widget.dialog;

import android.content.Context;

/**
 * Stands in for the in-house base library's dialog helper.
 */
public class DialogUtil {

    public static void showConfirmRreceiptDialog(Context context, String title, String message,
                                                 ConfirmDialog.OnDialogClickListener listener) {
        new ConfirmDialog(context, title, message, listener).show();
    }
}
