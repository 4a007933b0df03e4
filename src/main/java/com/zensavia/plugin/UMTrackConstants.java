/*
 * Holds the analytics plugin's settings as mutable statics with empty or false defaults.
 * UMTrackInit overwrites them from developer config before handing them to UMConfigure.
 */
package com.zensavia.plugin;

import com.zensavia.sdk.utils.SdkLogUtils;

public class UMTrackConstants {

    /**
     * sdk简称
     */
    public static String SDK_NAME_UM = "umtrack";

    /**
     * AppKey，登录【友盟+】，找到该应用，即可获取Appkey。
     */
    public static String UMTRACK_APP_KEY = "";

    /**
     * 渠道值
     */
    public static String UMTRACK_CHANNEL = "";

    /**
     * 推送密钥
     */
    public static String UMTRACK_PUSH_SECRET = "";

    /**
     * 是否可以打印日志
     */
    public static boolean UMTRACK_LOG_ENABLED = false;

    /**
     * Logs all four settings on one line under the caller's tag. A non-empty push secret prints as
     * "***", while null or empty prints as it is, so the log shows whether it was set without
     * showing its value.
     */
    public static void paramsToString(String TAG) {
        // 推送密钥不输出明文
        SdkLogUtils.i(TAG, "params: "
                + "UMTRACK_APP_KEY = " + UMTRACK_APP_KEY
                + " UMTRACK_CHANNEL = " + UMTRACK_CHANNEL
                + " UMTRACK_PUSH_SECRET = "
                + (UMTRACK_PUSH_SECRET == null || UMTRACK_PUSH_SECRET.isEmpty() ? UMTRACK_PUSH_SECRET : "***")
                + " UMTRACK_LOG_ENABLED = " + UMTRACK_LOG_ENABLED);
    }
}
