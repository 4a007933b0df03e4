package com.zensavia.sdk.plugin.impl;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.model.CustomData;

/**
 * The type 0 plug-in: the SDK's own account and payment flows.
 */
@NotProguard
public interface IDefaultPlugin extends IPlugin {

    void login(CustomData customData);

    void logout(CustomData customData);

    void switchAccount(CustomData customData);

    void submitRoleInfo(CustomData customData);

    void pay(CustomData customData);
}
