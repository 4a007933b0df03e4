package com.zensavia.sdk.core.model.result;

import com.zensavia.sdk.core.NotProguard;

/**
 * The logged-in user handed to the game.
 */
@NotProguard
public class UserInfo {

    /**
     * true when the user came from the account login screen, false for a channel login
     */
    public boolean isLoginMode;

    public String uid;

    public String account;

    public String token;
}
