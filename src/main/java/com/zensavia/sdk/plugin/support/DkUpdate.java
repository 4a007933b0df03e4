/*
 * Checks for an app upgrade through the plugin registered as type 5, falling back to
 * DkDefault.checkUpgrade when that plugin lacks the method. The default wrapper runs its own
 * support check, so if neither plugin supports checkUpgrade the request is dropped.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.UpgradeInfoParams;

/**
 * Description: 更新插件
 */
public class DkUpdate extends DkBase {

    private static DkUpdate instance;

    private DkUpdate() {
    }

    public static DkUpdate getInstance() {
        if (instance == null) {
            instance = new DkUpdate();
            instance.initPlugin(5);
        }
        return instance;
    }

    /**
     * 检测升级
     */
    public void checkUpgrade(UpgradeInfoParams upgradeInfoParams) {
        if (isSupportMethod("checkUpgrade")) {
            CustomData customData = new CustomData();
            customData.put("upgradeInfoParams", upgradeInfoParams);
            invokeMethod("checkUpgrade", customData);
        } else {
            DkDefault.getInstance().checkUpgrade(upgradeInfoParams);
        }
    }
}
