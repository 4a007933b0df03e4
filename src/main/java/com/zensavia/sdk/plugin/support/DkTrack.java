/*
 * Forwards tracking events to the plugin registered as type 9 in two forms: numbered events keyed
 * "eventId" and named custom events keyed "eventType", each either one-off or as a timer start.
 * The caller's CustomData is nested under "eventData" rather than merged, so its keys cannot clash
 * with the id or the type. Unsupported calls are dropped with no fallback.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;

public class DkTrack extends DkBase {
    private static DkTrack instance;

    private DkTrack() {
    }

    public static DkTrack getInstance() {
        if (instance == null) {
            instance = new DkTrack();
            instance.initPlugin(9);
        }
        return instance;
    }

    /**
     * 事件埋点
     */
    public void onEvent(int trackId, CustomData customData) {
        if (isSupportMethod("onEvent")) {
            CustomData data = new CustomData();
            data.put("eventId", trackId);
            data.put("eventData", customData);
            invokeMethod("onEvent", data);
        }
    }

    /**
     * Description: 自定义事件埋点
     */
    public void onCustomEvent(String eventType, CustomData customData) {
        if (isSupportMethod("onCustomEvent")) {
            CustomData data = new CustomData();
            data.put("eventType", eventType);
            data.put("eventData", customData);
            invokeMethod("onCustomEvent", data);
        }
    }

    /***
     * 开始计时器：事件埋点
     */
    public void onStartEvent(int trackId, CustomData customData) {
        if (isSupportMethod("onStartEvent")) {
            CustomData data = new CustomData();
            // The map layout matches onEvent; only the method name tells the plugin that a timer
            // is starting rather than a one-off event.
            data.put("eventId", trackId);
            data.put("eventData", customData);
            invokeMethod("onStartEvent", data);
        }
    }

    /**
     * 开始计时器：自定义事件埋点
     */
    public void onStartCustomEvent(String eventType, CustomData customData) {
        if (isSupportMethod("onStartCustomEvent")) {
            CustomData data = new CustomData();
            data.put("eventType", eventType);
            data.put("eventData", customData);
            invokeMethod("onStartCustomEvent", data);
        }
    }
}
