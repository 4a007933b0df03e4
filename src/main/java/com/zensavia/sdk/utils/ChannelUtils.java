package com.zensavia.sdk.utils;

import android.content.Context;

public final class ChannelUtils {

    /**
     * Meta-data key of the encrypted agent text packed with the app
     */
    public static final String META_DATA_AGENT = "DK_AGENT";

    private ChannelUtils() {
    }

    /**
     * The encrypted (Base64) agent text of the app, null when it has none.
     */
    public static String getChannel(Context context) {
        return SdkUtils.getMetaDataValue(context, META_DATA_AGENT);
    }
}
