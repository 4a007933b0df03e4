package com.zensavia.sdk;

import android.content.Context;

import com.zensavia.plugin.UMTrackApplication;
import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.utils.SdkLogUtils;

@NotProguard
public class DkApplication extends UMTrackApplication {

    public static final String TAG = "DkApplication";
    @Override
    public void onCreate() {
        // super.onCreate starts the analytics SDK first, so it is already running before
        // ZensaVia.onAppCreate.
        super.onCreate();
        SdkLogUtils.openE(TAG, "onCreate");
        ZensaVia.getInstance().onAppCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is attached first; only then is it passed on to ZensaVia.
        super.attachBaseContext(base);
        SdkLogUtils.openE(TAG, "attachBaseContext");
        ZensaVia.getInstance().onAppAttachBaseContext(base);
    }

}
