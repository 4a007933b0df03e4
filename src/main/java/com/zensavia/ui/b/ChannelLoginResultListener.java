package com.zensavia.ui.b;

import com.zensavia.sdk.core.model.CustomData;

/**
 * A channel login (openid and userfrom) ends like a channel login verify.
 */
public class ChannelLoginResultListener extends ChannelLoginVerifyResultListener {

    private final CustomData customData;

    public ChannelLoginResultListener(AccountManager accountManager, CustomData customData) {
        super(accountManager);
        this.customData = customData;
    }
}
