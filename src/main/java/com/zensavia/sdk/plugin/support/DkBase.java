/*
 * Holds the plugin type number that each singleton subclass registers, and sends every support
 * check and method call to ZensaVia with that number. Subclasses must call initPlugin before use;
 * until then the type stays -1.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.model.CustomData;

public class DkBase {

    //sdk中使用的插件类型
    protected int pluginType = -1;

    protected DkBase() {
    }

    /**
     * 初始化设置sdk中使用的插件类型
     *
     * @param usingPlugin 插件类型
     */
    protected void initPlugin(int usingPlugin) {
        pluginType = usingPlugin;
    }

    /**
     * 判断插件是否支持某个特定的接口
     */
    public boolean isSupportMethod(String method) {
        // Both queries always run, because the results are combined only after each one is
        // fetched. A method counts as supported only if the plugin is also loaded.
        boolean isLoadedPlugin = ZensaVia.getInstance().isLoadedPlugin(pluginType);
        boolean isSupportPluginMethod = ZensaVia.getInstance().isSupportPluginMethod(pluginType, method);
        return isLoadedPlugin && isSupportPluginMethod;
    }

    /**
     * 执行插件逻辑
     */
    public Object invokeMethod(String method) {
        return invokeMethod(method, null);
    }

    /**
     * 执行插件逻辑
     */
    public Object invokeMethod(String method, CustomData customData) {
        return ZensaVia.getInstance().invokePluginMethod(pluginType, method, customData);
    }
}
