package com.zensavia.ui.b;

import com.google.gson.JsonObject;
import com.zensavia.sdk.helper.ResultListenerHelper;

/**
 * The server answers code 0 for a bound mobile, else the code and message of not bound.
 */
public class BindingStatusResultListener implements ResultListener {

    private final AccountManager accountManager;

    public BindingStatusResultListener(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(JsonObject data) {
        ResultListenerHelper.bindingMobileSuccess();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        ResultListenerHelper.bindingMobileFail(errorCode, errorMessage);
    }
}
