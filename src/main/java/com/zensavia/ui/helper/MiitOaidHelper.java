package com.zensavia.ui.helper;

import android.content.Context;

import com.zensavia.sdk.utils.SdkLogUtils;

/**
 * The device maker's OAID service is not part of this build: no OAID is found and "" is kept.
 */
public final class MiitOaidHelper {

    public static String oaid = "";

    private MiitOaidHelper() {
    }

    public static void getDeviceOaid(Context context, boolean isLog) {
        oaid = "";
        if (isLog) {
            SdkLogUtils.openE("MiitOaidHelper", "oaid service not found, oaid = \"\"");
        }
    }
}
