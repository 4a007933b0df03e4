package com.zensavia.sdk.plugin.impl;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.model.CustomData;

/**
 * A plug-in listed in dk_plugin_config.xml; the SDK calls it by method name.
 */
@NotProguard
public interface IPlugin {

    boolean isSupportMethod(String methodName);

    Object invokeMethod(String method, CustomData customData);
}
