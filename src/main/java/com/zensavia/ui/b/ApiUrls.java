/*
 * Builds each server endpoint by plain concatenation of SDK_BASE_URL, SDK_BASE_SUFFIX_URL and a
 * fixed path, with no separator added. The base and suffix must therefore supply any slashes: a
 * base ending in "/" with suffix "api/" gives .../api/user/login.
 */
package com.zensavia.ui.b;

import com.zensavia.sdk.constant.SdkConstants;

/**
 * The server's addresses, under SdkConstants.SDK_BASE_URL and SDK_BASE_SUFFIX_URL.
 */
public final class ApiUrls {

    private ApiUrls() {
    }

    private static String url(String path) {
        return SdkConstants.SDK_BASE_URL + SdkConstants.SDK_BASE_SUFFIX_URL + path;
    }

    public static String getStartupUrl() {
        return url("sdk/startup");
    }

    public static String getErrorLogUrl() {
        return url("sdk/error_log");
    }

    public static String getLoginUrl() {
        return url("user/login");
    }

    public static String getChannelLoginVerifyUrl() {
        return url("user/channel_login_verify");
    }

    public static String getChannelLoginUrl() {
        return url("user/channel_login");
    }

    public static String getSubmitRoleInfoUrl() {
        return url("user/roleinfo");
    }

    public static String getBindingMobileUrl() {
        return url("user/binding_mobile");
    }

    public static String getBindingMobileStatusUrl() {
        return url("user/binding_status");
    }

    /**
     * DkWebPayActivity loads this address with its params appended after "?".
     */
    public static String getPayUrl() {
        return url("pay/order");
    }

    public static String getChannelPayOrderUrl() {
        return url("pay/channel_order");
    }

    public static String getChannelPayQueryUrl() {
        return url("pay/channel_query");
    }
}
