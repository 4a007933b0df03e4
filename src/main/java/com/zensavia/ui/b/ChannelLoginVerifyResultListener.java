/*
 * Ends a channel login. Code-0 data is read into a UserInfo, which is marked as not made through
 * the login screen, kept through LoginHelper and sent to the game. Any other code becomes a login
 * failure carrying the server's code and message.
 */
package com.zensavia.ui.b;

import com.google.gson.JsonObject;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.ui.helper.LoginHelper;

/**
 * A channel login answered with the SDK user: the login is kept and the game told.
 */
public class ChannelLoginVerifyResultListener implements ResultListener {

    private final AccountManager accountManager;

    public ChannelLoginVerifyResultListener(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void onSuccess(JsonObject data) {
        UserInfo userInfo = GsonUtils.getGson().fromJson(data, UserInfo.class);
        // False sets these logins apart from DkLoginActivity's, which set it to true.
        userInfo.isLoginMode = false;
        LoginHelper.keepLogin(userInfo);
        ResultListenerHelper.loginSuccess(userInfo);
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        ResultListenerHelper.loginFail(errorCode, errorMessage);
    }
}
