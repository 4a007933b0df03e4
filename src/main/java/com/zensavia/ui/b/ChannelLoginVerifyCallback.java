/*
 * Narrows BaseCallback's constructor to a ChannelLoginVerifyResultListener; BaseCallback still
 * does all parsing and routing.
 */
package com.zensavia.ui.b;

public class ChannelLoginVerifyCallback extends BaseCallback {

    public ChannelLoginVerifyCallback(String url, String sign, AccountManager accountManager, ChannelLoginVerifyResultListener resultListener) {
        super(url, sign, accountManager, resultListener);
    }
}
