package com.zensavia.ui.b;

import android.app.Activity;

import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.ui.activity.DkLoginActivity;
import com.zensavia.ui.helper.LoginHelper;

/**
 * The logged-in user and the request in flight.
 */
public class AccountManager {

    /**
     * logout code: the player logs out
     */
    public static final int LOGOUT = 1;

    /**
     * logout code: the player switches to another account
     */
    public static final int SWITCH_ACCOUNT = 2;

    private static AccountManager instance;

    /**
     * True while a request with a loading dialog is in flight
     */
    public boolean requesting = false;

    private UserInfo userInfo;

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Clears the login; code 1 tells the LogoutListener, code 2 the SwitchAccountListener and
     * opens the account screen (type 1) for the next account.
     */
    public void logout(Activity activity, int code) {
        LoginHelper.clearLogin();
        if (code == SWITCH_ACCOUNT) {
            ResultListenerHelper.switchAccountSuccess();
            DkLoginActivity.openActivity(activity, 1);
        } else {
            ResultListenerHelper.logoutSuccess();
        }
    }
}
