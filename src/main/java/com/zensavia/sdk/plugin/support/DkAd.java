/*
 * Forwards ad load and remove requests to the plugin registered as type 6 through the shared
 * DkBase dispatch. Each request wraps the ad type and the optional caller data in a fresh
 * CustomData. If that plugin is not loaded or lacks the method, the call does nothing and no
 * fallback runs.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;

/**
 * Description: 广告插件
 */
public class DkAd extends DkBase {


    private static DkAd instance;

    private DkAd() {
    }

    public static DkAd getInstance() {
        if (instance == null) {
            instance = new DkAd();
            // The type number set here is the key that every later support check and invocation
            // sends to ZensaVia.
            instance.initPlugin(6);
        }
        return instance;
    }

    /**
     * 加载广告
     *
     * @param adType 广告类型
     */
    public void loadAd(int adType) {
        loadAd(adType, null);
    }

    /**
     * 加载广告
     *
     * @param adType 广告类型
     * @param data   额外的数据
     */
    public void loadAd(int adType, CustomData data) {

        if (isSupportMethod("loadAd")) {
            CustomData customData = new CustomData();
            customData.put("adType", adType);
            // The caller's data is nested under "data" rather than merged, so the plugin gets
            // exactly two keys; the one-argument overload stores null here.
            customData.put("data", data);
            invokeMethod("loadAd", customData);
        }
    }

    /**
     * 移除广告
     *
     * @param adType 广告类型
     */

    public void removeAd(int adType) {
        removeAd(adType, null);
    }

    /**
     * 移除广告
     *
     * @param adType 广告类型
     * @param data   额外的数据
     */
    public void removeAd(int adType, CustomData data) {
        if (isSupportMethod("removeAd")) {
            CustomData customData = new CustomData();
            customData.put("adType", adType);
            customData.put("data", data);
            invokeMethod("removeAd", customData);
        }
    }
}
