/*
 * Narrows BaseCallback's constructor to a ChannelLoginResultListener; BaseCallback does all
 * parsing and routing.
 */
package com.zensavia.ui.b;

public class ChannelLoginCallback extends BaseCallback {

    public ChannelLoginCallback(String url, String sign, AccountManager accountManager, ChannelLoginResultListener resultListener) {
        super(url, sign, accountManager, resultListener);
    }
}
