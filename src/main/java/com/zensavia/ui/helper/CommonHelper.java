/*
 * Static helpers for requests: a launch counter kept in SpHelper, a network check and a
 * query-string builder. None of them keeps state in this class.
 */
package com.zensavia.ui.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zensavia.sdk.utils.SdkUtils;

import java.util.Map;

public final class CommonHelper {

    private CommonHelper() {
    }

    /**
     * Counts this startup and returns how many there have been on this device.
     */
    public static int startupOpenCount() {
        // Read, add one, write back. The first launch reads the default 0 and stores 1, and the
        // next returns 2.
        int count = SpHelper.getInteger(SpHelper.Key.OPEN_COUNT, 0) + 1;
        // apply() updates the in-memory preferences at once, so a following call already reads the
        // new count even before the disk write ends.
        SpHelper.putInteger(SpHelper.Key.OPEN_COUNT, count);
        return count;
    }

    public static boolean isNetWorkConneted(Context context) {
        // A null context reads as offline instead of failing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that also counts as not
        // connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The params as a URL query string "k1=v1&k2=v2", each part URL-encoded.
     */
    public static String getUrlObjectParams(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        // Parts follow the map's own iteration order. Unlike RequestPacket.sign, nothing is
        // sorted.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            // A null value is sent as an empty string, so {a=null} gives "a=".
            query.append(SdkUtils.urlEncode(entry.getKey())).append('=')
                    .append(SdkUtils.urlEncode(entry.getValue() == null ? "" : entry.getValue()));
        }
        return query.toString();
    }
}
