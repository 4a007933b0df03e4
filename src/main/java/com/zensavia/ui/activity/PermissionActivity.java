/*
 * Launch gate that asks for the runtime permissions listed in SdkConstants, then opens the game's
 * main activity by class name and closes itself. onCreate loads the permission list, display name
 * and ignore flag through checkPermissionList, then hands off to requestPermission. That method
 * starts the game when nothing is missing or on Android below 6.0. Otherwise it shows the system
 * prompt, or goes to permissionFail when a stored denial flag is set. The system's answer comes
 * back through onRequestPermissionsResult with REQUEST_CODE and leads to permissionSuccess or
 * permissionFail, which either continues into the game or shows a dialog, depending on the ignore
 * flag.
 */
package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.helper.DialogHelper;
import com.zensavia.ui.helper.SpHelper;

/**
 * 权限申请类
 */

public class PermissionActivity extends Activity  {

    public static final String TAG = "DkPermissionActivity";

    /**
     * 权限申请的请求码
     */
    private final int REQUEST_CODE = 21;

    /**
     * Set to this in the constructor and used as the Intent's context when starting the game.
     */
    protected Activity mActivity;
    //    权限
    private String[] checkedPermissions;
    //    权限名称
    private String permissionsName;
    /**
     * 权限申请的时候没有授权是否忽略
     */
    private boolean ignorePermissionGranted = false;

    public PermissionActivity() {
        this.mActivity = this;
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0, 0 turns off the transition animation for activities started through this
        // method; finish does the same for closing.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the task already has other activities and this was launched from the launcher icon,
        // the gate closes instead of running again, so the existing task is just brought back.
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }
        checkPermissionList();
        // With no configured permissions, no request is made and the game starts right away.
        if (checkedPermissions != null) {
            this.requestPermission(checkedPermissions);
        } else {
            startGameActivity();
        }
    }


    /**
     * 请求权限
     *
     * @param permissions
     */
    private void requestPermission(String[] permissions) {
        // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkPermission(permissions)) {
            // 用户以前已经拒绝申请权限（不选择 禁止后不在询问）
            boolean isReject = SpHelper.getBoolean(SpHelper.a.b, false);
            // The flag under SpHelper.a.b is written only after a denial when ignoring is allowed.
            // Once set, later launches skip the system prompt and go straight to permissionFail,
            // which then enters the game.
            if (isReject) {
//          提示对话框
                permissionFail(permissions);
            } else {
//          直接申请命令
                requestPermissions(permissions, REQUEST_CODE);
            }
        } else {
            // Also reached on Android below 6.0, where permissions are granted at install.
            permissionSuccess(permissions);
        }
    }


    /**
     * 判断权限集合
     */
    private boolean checkPermission(String[] permissions) {
        // A single missing permission is enough to return false; an empty array returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (final String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * 权限申请成功
     *
     * @param permissions
     */
    private void permissionSuccess(String[] permissions) {
        startGameActivity();
    }

    /**
     * 权限申请失败
     *
     * @param permissions
     */
    private void permissionFail(String[] permissions) {
        // 用户拒绝申请权限，给予提示
        if (ignorePermissionGranted) {
//            允许忽略
            startGameActivity();
        } else {
//            不允许忽略
            boolean finishGame = true;
            // The message names permissionsName when it is set, and finishGame is passed as true
            // to DialogHelper.showPermissionDialog.
            String info = "当前应用缺少必要权限。请点击“设置”-“权限”-打开所需权限。";
            if (!TextUtils.isEmpty(permissionsName)) {
                info = "当前应用缺少必要权限：" + permissionsName + "。请点击“设置”-“权限”-打开所需权限。";
            }
            DialogHelper.showPermissionDialog(this, info, finishGame);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 表示用户操作的是权限申请对话框
        if (requestCode == REQUEST_CODE) {
            // 版本判断。当手机系统大于 23 时，才有必要去判断权限是否获取
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // An interrupted request gives no results and counts as a denial, without storing
                // the flag.
                if (grantResults.length == 0) {
                    permissionFail(permissions);
                    return;
                }
                // Any one denied entry makes the whole request fail; the game starts only when all
                // entries are granted.
                for (int i : grantResults) {
                    // 存在未授予的权限
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        permissionFail(permissions);
                        if (ignorePermissionGranted) {
                            // Not written when ignoring is off, so a user who was refused entry is
                            // prompted again on the next launch.
                            SpHelper.putBoolean(SpHelper.a.b, true);
                        }
                        return;
                    }
                }
                permissionSuccess(permissions);
            } else {
                permissionSuccess(permissions);
            }
        }
    }

    private void checkPermissionList() {
        if (!TextUtils.isEmpty(SdkConstants.SDK_PERMISSION)) {
            // The constant is split on '|', e.g.
            // "android.permission.CAMERA|android.permission.RECORD_AUDIO" gives two entries; if it
            // is empty, checkedPermissions stays null.
            checkedPermissions = SdkConstants.SDK_PERMISSION.split("\\|");
        }
        this.permissionsName = SdkConstants.SDK_PERMISSION_NAME;
        this.ignorePermissionGranted = SdkConstants.SDK_PERMISSION_IGNORE;
    }


    /**
     * 开启Activity
     */
    private void startGameActivity() {
        try {
            // The game activity is looked up by name, so a missing class throws
            // ClassNotFoundException into the catch below.
            Class GAME_ACTIVITY = Class.forName("com.mygame.sword.MainActivity");
            SdkLogUtils.i(TAG, "GAME_ACTIVITY：" + GAME_ACTIVITY);
            Intent intent = new Intent(mActivity, GAME_ACTIVITY);
            startActivity(intent);
            // Finishing after the start keeps Back from returning here. If the class lookup or the
            // start fails, this activity still closes.
            finish();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
            finish();
        }
    }

}
