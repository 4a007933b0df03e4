/*
 * Narrows BaseCallback's constructor to a BindingStatusResultListener; BaseCallback does all
 * parsing and routing.
 */
package com.zensavia.ui.b;

public class BindingStatusCallback extends BaseCallback {

    public BindingStatusCallback(String url, String sign, AccountManager accountManager, BindingStatusResultListener resultListener) {
        super(url, sign, accountManager, resultListener);
    }
}
