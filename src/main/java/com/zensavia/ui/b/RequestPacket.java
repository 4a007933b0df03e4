package com.zensavia.ui.b;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.lookballs.request.HttpParams;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * The form params every request sends: the app's identity, the time, the request data as JSON
 * and a sign. The sign is the MD5 (lower-case hex) of the other params sorted by name and joined
 * as "k1=v1&k2=v2", followed by "&key=" and DK_CLIENTKEY.
 */
public class RequestPacket {

    public final HttpParams params = new HttpParams();

    public final String sign;

    public RequestPacket(String url, String json) {
        long time = (System.currentTimeMillis() + SdkConstants.SERVER_TIME_INTERVAL) / 1000;
        params.put("appid", SdkConstants.DK_APPID)
                .put("clientid", SdkConstants.DK_CLIENTID)
                .put("from", SdkConstants.FROM)
                .put("sdk_version", SdkConstants.SDK_VERSION)
                .put("token", SdkConstants.userToken)
                .put("time", String.valueOf(time))
                .put("data", json);
        sign = sign(params.getParams(), SdkConstants.DK_CLIENTKEY);
        params.put("sign", sign);
        SdkLogUtils.i("RequestPacket", url + " " + json);
    }

    static String sign(Map<String, String> params, String key) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
