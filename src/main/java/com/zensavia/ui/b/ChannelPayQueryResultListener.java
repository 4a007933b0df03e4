package com.zensavia.ui.b;

import com.google.gson.JsonObject;
import com.zensavia.sdk.helper.ResultListenerHelper;

/**
 * The server answers code 0 for a paid order, else the code and message of its state.
 */
public class ChannelPayQueryResultListener implements ResultListener {

    private final AccountManager accountManager;

    public ChannelPayQueryResultListener(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(JsonObject data) {
        ResultListenerHelper.paySuccess();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        ResultListenerHelper.payFail(errorCode, errorMessage);
    }
}
