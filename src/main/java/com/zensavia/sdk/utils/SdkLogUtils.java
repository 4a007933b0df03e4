package com.zensavia.sdk.utils;

import android.util.Log;

import com.zensavia.sdk.constant.SdkConstants;

/**
 * SDK log: i and e write only while SdkConstants.SDK_TEST is on; openE, the integration
 * self-check, always writes at error level.
 */
public final class SdkLogUtils {

    private SdkLogUtils() {
    }

    public static void i(String tag, String msg) {
        if (SdkConstants.SDK_TEST) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (SdkConstants.SDK_TEST) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void openE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printStackTrace(Throwable throwable) {
        e("SdkLogUtils", ThrowableUtils.getFullStackTrace(throwable));
    }
}
