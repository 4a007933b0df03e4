/*
 * Launch screen that optionally shows a layout, waits two seconds, then opens the game's main
 * activity by class name and closes itself. onCreate decides what to do through isShowLayout and
 * isDirectEnterGame, both true here and overridable by subclasses. startEnterGame posts the
 * delayed start on a Handler that onDestroy clears.
 */
package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.sdk.utils.SdkLogUtils;

/**
 * 开屏类
 */
public class SplashActivity extends Activity {


    public static final String TAG = "DkSplashActivity";

    protected Activity mActivity;
    /**
     * Created with no Looper argument, so it uses the looper of the thread building the activity
     * and runs the start there.
     */
    private Handler postDelayedHandler = new Handler();
    /**
     * 2 * 1000 ms, i.e. a two-second delay.
     */
    private long postDelayedTime = 2 * 1000;


    public SplashActivity() {
        this.mActivity = this;
    }


    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 是否显示界面
     *
     * @return true 代表显示界面
     */
    public boolean isShowLayout() {
        return true;
    }


    /**
     * 判断是否是直接进入游戏
     *
     * @return true 代表直接进入游戏
     */
    public boolean isDirectEnterGame() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same relaunch check as the permission gate: an extra launcher start into an existing
        // task just closes.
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

        if (isShowLayout()) {
            // The layout id is looked up through ResourcesUtils by the type "layout" and the name
            // "dk_sdk_splash".
            setContentView(ResourcesUtils.getIdByName(mActivity, "layout", "dk_sdk_splash"));
        }
        if (isDirectEnterGame()) {
            // If isDirectEnterGame returns false, nothing in this class starts the game.
            startEnterGame();
        }

    }


    /**
     * 开始进入游戏
     */
    private void startEnterGame() {
        postDelayedHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startGameActivity();
            }
        }, postDelayedTime);
    }

    /**
     * 开启Activity
     */
    private void startGameActivity() {
        try {
            SdkLogUtils.i(TAG, "startGameActivity");
            Class GAME_ACTIVITY = Class.forName("com.mygame.sword.MainActivity");
            SdkLogUtils.i(TAG, "GAME_ACTIVITY：" + GAME_ACTIVITY);
            Intent intent = new Intent(mActivity, GAME_ACTIVITY);
            startActivity(intent);
            // Closing after the start keeps Back from returning to the splash; on failure the
            // splash closes as well.
            finish();
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (postDelayedHandler != null) {
            // A null token removes every pending post, so leaving the splash within the two
            // seconds cancels the game start.
            postDelayedHandler.removeCallbacksAndMessages(null);
        }
    }
}
