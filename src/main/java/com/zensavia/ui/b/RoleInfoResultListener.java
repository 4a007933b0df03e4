/*
 * Turns the server's answer to a role submission into the SDK's role callbacks. Failure passes the
 * code and message on unchanged.
 */
package com.zensavia.ui.b;

import com.google.gson.JsonObject;
import com.zensavia.sdk.helper.ResultListenerHelper;

/**
 * The server stored the role, or refused it.
 */
public class RoleInfoResultListener implements ResultListener {

    private final AccountManager accountManager;

    public RoleInfoResultListener(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    /**
     * The returned data is not read. Any success answer counts as the role being stored.
     */
    @Override
    public void onSuccess(JsonObject data) {
        ResultListenerHelper.submitRoleInfoSuccess();
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        ResultListenerHelper.submitRoleInfoFail(errorCode, errorMessage);
    }
}
