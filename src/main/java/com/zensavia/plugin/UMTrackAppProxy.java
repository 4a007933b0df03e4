/*
 * Plugs the analytics setup into the host's application proxy callbacks; only onAppCreate acts, by
 * running UMTrackInit.initSdk, while onAppAttachBaseContext does nothing.
 */
package com.zensavia.plugin;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zensavia.sdk.core.callback.DkApplicationProxy;

public class UMTrackAppProxy implements DkApplicationProxy {

    public static final String LOG_TAG = "UMTrackAppProxy";

    @Override
    public void onAppAttachBaseContext(Context base) {

    }

    @Override
    public void onAppCreate(Application application) {
        Log.i(LOG_TAG, "appProxy：" + application);
        // 初始化sdk
        UMTrackInit.initSdk(application);
    }
}
