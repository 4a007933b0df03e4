/*
 * Stand-in for the analytics SDK's UMConfigure, which no registry serves here: keeps what it is
 * given.
 */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static boolean logEnabled;
    public static Context context;
    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;
    public static int initCount;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * This stub only stores its arguments and counts calls, while the Umeng SDK's init starts the
     * SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.context = context;
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        initCount++;
    }
}
