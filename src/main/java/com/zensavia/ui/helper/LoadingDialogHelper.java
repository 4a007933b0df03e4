/*
 * Holds at most one ProgressDialog in a static field. Showing first dismisses any earlier dialog,
 * and dismissing always clears the field.
 */
package com.zensavia.ui.helper;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading dialog shown while a request is in flight.
 */
public final class LoadingDialogHelper {

    /**
     * Static, so it keeps the dialog, and through it the activity, alive until
     * dismissLoadingDialog runs.
     */
    private static ProgressDialog loadingDialog;

    private LoadingDialogHelper() {
    }

    public static void showLoadingDialog(Activity activity, boolean cancelable) {
        // Runs before the activity checks, so a call with a finishing activity still removes an
        // older dialog.
        dismissLoadingDialog();
        // A finishing activity cannot show a window, so no dialog is made and the field stays
        // null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so a later show never reuses it.
            loadingDialog = null;
        }
    }
}
