/*
 * Wraps the push features of the plugin registered as type 4: notification scheduling, turning
 * push on and off, and device tag and alias management. Each method checks support first and
 * otherwise does nothing, with no fallback to DkDefault. String arguments pass through unchecked,
 * so an empty or null tag or alias reaches the plugin as is.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;

public class DkPush extends DkBase {
    private static DkPush instance;

    private DkPush() {
    }

    public static DkPush getInstance() {
        if (instance == null) {
            instance = new DkPush();
            instance.initPlugin(4);
        }
        return instance;
    }

    /**
     * 计划通知
     * Description: 计划通知
     */
    public void scheduleNotification(String msg) {
        if (isSupportMethod("scheduleNotification")) {
            CustomData data = new CustomData();
            // The message text is the only value sent; no time or other schedule detail is added
            // here.
            data.put("msg", msg);
            invokeMethod("scheduleNotification", data);
        }
    }

    /**
     * 开启推送
     * Description: 开启推送
     */
    public void startPush() {
        if (isSupportMethod("startPush")) {
            // Start and stop carry no data and use the one-argument invokeMethod, which passes
            // null.
            invokeMethod("startPush");
        }
    }

    /**
     * 暂停推送
     * Description: 暂停推送
     */
    public void stopPush() {
        if (isSupportMethod("stopPush")) {
            invokeMethod("stopPush");
        }
    }

    /**
     * 添加设备标签
     * Description: 添加设备标签
     */
    public void addTag(String tag) {
        if (isSupportMethod("addTag")) {
            CustomData data = new CustomData();
            data.put("tag", tag);
            invokeMethod("addTag", data);
        }
    }

    /**
     * 删除设备标签
     * Description: 删除设备标签
     */
    public void removeTag(String tag) {
        if (isSupportMethod("removeTag")) {
            CustomData data = new CustomData();
            // Add and remove share the "tag" key, so the plugin tells them apart only by the
            // method name.
            data.put("tag", tag);
            invokeMethod("removeTag", data);
        }
    }

    /**
     * 添加别名
     * Description: 添加别名
     */
    public void addAlias(String alias) {
        if (isSupportMethod("addAlias")) {
            CustomData data = new CustomData();
            data.put("alias", alias);
            invokeMethod("addAlias", data);
        }
    }

    /**
     * 删除别名
     * Description: 删除别名
     */
    public void removeAlias(String alias) {
        if (isSupportMethod("removeAlias")) {
            CustomData data = new CustomData();
            data.put("alias", alias);
            invokeMethod("removeAlias", data);
        }
    }
}
