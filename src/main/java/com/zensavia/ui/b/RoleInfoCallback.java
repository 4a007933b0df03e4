/*
 * Hands the role-info request's URL, sign, account manager and a RoleInfoResultListener to
 * BaseCallback and adds nothing of its own.
 */
package com.zensavia.ui.b;

public class RoleInfoCallback extends BaseCallback {

    public RoleInfoCallback(String url, String sign, AccountManager accountManager, RoleInfoResultListener resultListener) {
        super(url, sign, accountManager, resultListener);
    }
}
