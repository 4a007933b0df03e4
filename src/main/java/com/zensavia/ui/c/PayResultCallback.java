package com.zensavia.ui.c;

import com.zensavia.sdk.core.model.CustomData;

/**
 * Result of a channel pay order.
 */
public interface PayResultCallback {

    /**
     * The server recorded the order; channelPayData is what the channel's pay needs.
     */
    void onSuccess(CustomData channelPayData);

    /**
     * The server switched this order to the SDK's own web pay.
     */
    void onSwitchPay();

    void onFailed(int errorCode, String errorMsg);
}
