/*
 * Shows short toasts on the main thread through the application that Sdk holds.
 */
package com.zensavia.ui.helper;

import android.widget.Toast;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.utils.SdkHandlerUtils;

public final class ToastHelper {

    private ToastHelper() {
    }

    /**
     * Shows a short toast on the main thread.
     */
    public static void s(String msg) {
        // The first argument tells runOnUiThread whether an application exists. The lambda looks
        // the application up again when it runs instead of capturing it now.
        SdkHandlerUtils.runOnUiThread(Sdk.getInstance().getApplication() != null,
                () -> Toast.makeText(Sdk.getInstance().getApplication(), msg, Toast.LENGTH_SHORT).show());
    }
}
