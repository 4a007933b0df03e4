/*
 * Binding outcome held by Sdk: success, or failure with code and message.
 */
package com.zensavia.sdk.core.listener;

import com.zensavia.sdk.core.NotProguard;

@NotProguard
public interface BindingMobileListener {

    void onSuccess();

    void onFailed(int errorCode, String errorMessage);
}
