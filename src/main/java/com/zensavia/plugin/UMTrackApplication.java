/*
 * Runs UMTrackInit.initSdk in onCreate, after super.onCreate, so any subclass such as
 * DkApplication gets the analytics setup first.
 */
package com.zensavia.plugin;

import android.app.Application;
import android.util.Log;

public class UMTrackApplication extends Application {

    public static final String LOG_TAG = "UMTrackApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOG_TAG, "application");
        // 初始化sdk
        UMTrackInit.initSdk(this);
    }
}
