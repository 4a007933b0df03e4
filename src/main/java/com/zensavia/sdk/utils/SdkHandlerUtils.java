package com.zensavia.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class SdkHandlerUtils {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private SdkHandlerUtils() {
    }

    /**
     * Runs the runnable on the main thread, at once when already there, and only when flag is
     * true.
     */
    public static void runOnUiThread(boolean flag, Runnable runnable) {
        if (!flag) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
