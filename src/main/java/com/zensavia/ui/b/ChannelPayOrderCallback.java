/*
 * Builds a BaseCallback whose listener turns a channel pay order answer into calls on a
 * PayResultCallback. The answer leads to onSwitchPay, to onSuccess with a flat CustomData, or to
 * onFailed with the server's code and message.
 */
package com.zensavia.ui.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.ui.c.PayResultCallback;

import java.util.Map;

/**
 * Reads a channel pay order answer: "switch" true hands the order to the SDK's web pay; else the
 * answer's data, with the caller's payParams, is the channel's pay data.
 */
public class ChannelPayOrderCallback extends BaseCallback {

    public ChannelPayOrderCallback(String url, String sign, AccountManager accountManager,
                                   PayResultCallback payResultCallback, CustomData customData) {
        super(url, sign, accountManager, new ResultListener() {
            @Override
            public void onSuccess(JsonObject data) {
                // A missing or false "switch" falls through to the channel path.
                if (data.has("switch") && data.get("switch").getAsBoolean()) {
                    payResultCallback.onSwitchPay();
                    return;
                }
                CustomData channelPayData = new CustomData();
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    JsonElement value = entry.getValue();
                    // Primitives keep their text, while objects and arrays become JSON text, so
                    // {"order_id":"A1","extra":{"k":1}} gives order_id "A1" and extra "{"k":1}".
                    channelPayData.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
                // This put comes after the loop, so a payParams key from the server is replaced by
                // the caller's value.
                channelPayData.put("payParams", customData.get("payParams"));
                payResultCallback.onSuccess(channelPayData);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                payResultCallback.onFailed(errorCode, errorMessage);
            }
        });
    }
}
