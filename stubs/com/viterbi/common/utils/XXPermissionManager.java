package com.viterbi.common.utils;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Stands in for the in-house base library's permission helper: asks for runtime permissions
 * after a confirm dialog that shows the prompt.
 */
public class XXPermissionManager {

    /**
     * Reports true at once when every permission is held. Otherwise shows prompt: OK asks the
     * system and reports its answer, Cancel reports false. The flags and tip are unused here.
     */
    public static void requestPersmissionsOnConfirmPopupPrompt(FragmentActivity activity, boolean showTip, boolean showDetail,
                                                               String title, String tip, boolean must, String prompt,
                                                               PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(prompt)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> request(activity, listener, permissions))
                .setNegativeButton("取消", (dialog, which) -> listener.requestResult(false))
                .show();
    }

    private static void request(FragmentActivity activity, PermissionListener listener, String[] permissions) {
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register("vtb_permissions",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    listener.requestResult(!result.isEmpty() && !result.containsValue(false));
                });
        launcher[0] = request;
        request.launch(permissions);
    }

    public interface PermissionListener {
        void requestResult(boolean granted);
    }
}
