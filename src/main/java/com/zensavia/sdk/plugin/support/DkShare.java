/*
 * Passes a share request to the plugin registered as type 3, with ShareParams wrapped under
 * "shareParams". If the plugin is not loaded or lacks share, nothing happens and no fallback or
 * tracking runs.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.ShareParams;

public class DkShare extends DkBase {
    private static DkShare instance;

    private DkShare() {
    }

    public static DkShare getInstance() {
        if (instance == null) {
            instance = new DkShare();
            instance.initPlugin(3);
        }
        return instance;
    }

    /**
     * 分享
     * Description: 分享
     */

    public void share(ShareParams shareParams) {
        if (isSupportMethod("share")) {
            CustomData data = new CustomData();
            data.put("shareParams", shareParams);
            invokeMethod("share", data);
        }
    }
}
