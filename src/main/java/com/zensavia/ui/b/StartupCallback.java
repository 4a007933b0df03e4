/*
 * Hands the startup URL, sign, account manager and StartupResultListener to BaseCallback
 * unchanged.
 */
package com.zensavia.ui.b;

public class StartupCallback extends BaseCallback {

    public StartupCallback(String url, String sign, AccountManager accountManager, StartupResultListener resultListener) {
        super(url, sign, accountManager, resultListener);
    }
}
