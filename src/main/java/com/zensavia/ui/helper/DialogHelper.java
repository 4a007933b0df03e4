package com.zensavia.ui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.zensavia.sdk.core.listener.ExitGameListener;

public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * Tells the player what is missing: "设置" opens the app's settings, "退出" leaves, closing
     * the activity when finishGame is set.
     */
    public static void showPermissionDialog(Activity activity, String info, boolean finishGame) {
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(info)
                .setCancelable(false)
                .setPositiveButton("设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("退出", (dialog, which) -> {
                    dialog.dismiss();
                    if (finishGame) {
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * With directExit the listener is told at once; else a dialog asks the player, and
     * confirming tells the listener.
     */
    public static void showExitGameDialog(Activity activity, boolean directExit, ExitGameListener listener) {
        if (directExit) {
            if (listener != null) {
                listener.onExitGame();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onExitGame();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
