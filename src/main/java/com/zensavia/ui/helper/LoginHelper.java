package com.zensavia.ui.helper;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.ui.b.AccountManager;

/**
 * The login state: the user in AccountManager and its token in SdkConstants.userToken.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static boolean isLogin() {
        return AccountManager.getInstance().getUserInfo() != null && !SdkConstants.userToken.isEmpty();
    }

    public static void clearLogin() {
        AccountManager.getInstance().setUserInfo(null);
        SdkConstants.userToken = "";
    }

    /**
     * Keeps a user the server logged in.
     */
    public static void keepLogin(UserInfo userInfo) {
        AccountManager.getInstance().setUserInfo(userInfo);
        SdkConstants.userToken = userInfo.token == null ? "" : userInfo.token;
    }
}
