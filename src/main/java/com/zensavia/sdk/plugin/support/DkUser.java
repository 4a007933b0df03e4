/*
 * Account wrapper for the plugin registered as type 1. It tries its own plugin first and otherwise
 * delegates to the DkDefault method of the same name, which runs its own support check, so a call
 * is dropped only when neither plugin supports it. Login and role submission also fire tracking
 * events after the attempt, on either path. extendMethod is the one call with no fallback.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.helper.EventTrackHelper;

public class DkUser extends DkBase {
    private static DkUser instance;

    private DkUser() {
    }

    public static DkUser getInstance() {
        if (instance == null) {
            instance = new DkUser();
            instance.initPlugin(1);
        }
        return instance;
    }

    /**
     * 用户登录
     * Description: 用户登录
     */

    public void login() {
        if (isSupportMethod("login")) {
            invokeMethod("login");
        } else {
            DkDefault.getInstance().login();
        }
        // Runs after dispatch on both branches, so the event fires even when neither plugin
        // handled the login.
        EventTrackHelper.loginStartEvent(true);
    }

    /**
     * 用户切换账号
     * Description: 用户切换账号
     */
    public void switchAccount() {
        if (isSupportMethod("switchAccount")) {
            invokeMethod("switchAccount");
        } else {
            DkDefault.getInstance().switchAccount();
        }
    }

    /**
     * 直接登出
     * Description: 直接登出
     */
    public void logout() {
        if (isSupportMethod("logout")) {
            invokeMethod("logout");
        } else {
            DkDefault.getInstance().logout();
        }
    }

    /**
     * 角色信息上传
     * Description: 角色信息上传
     */
    public void submitRoleInfo(RoleInfoParams roleInfoParams) {
        // Built before the branch so the tracking call gets the wrapped params either way; the
        // fallback ignores this map and builds its own from roleInfoParams.
        CustomData data = new CustomData();
        data.put("roleInfoParams", roleInfoParams);
        if (isSupportMethod("submitRoleInfo")) {
            invokeMethod("submitRoleInfo", data);
        } else {
            DkDefault.getInstance().submitRoleInfo(roleInfoParams);
        }

        EventTrackHelper.submitRoleInfoEvent(data, roleInfoParams);
    }

    /**
     * 设置直接登录
     * Description: 设置直接登录
     */
    public void setDirectLogin(boolean directLogin) {
        if (isSupportMethod("setDirectLogin")) {
            CustomData data = new CustomData();
            data.put("directLogin", directLogin);
            invokeMethod("setDirectLogin", data);
        } else {
            DkDefault.getInstance().setDirectLogin(directLogin);
        }
    }

    /**
     * 设置快速登录
     * Description: 设置快速登录
     */
    public void setQuickLogin(boolean quickLogin) {
        if (isSupportMethod("setQuickLogin")) {
            CustomData data = new CustomData();
            data.put("quickLogin", quickLogin);
            invokeMethod("setQuickLogin", data);
        } else {
            DkDefault.getInstance().setQuickLogin(quickLogin);
        }
    }

    /**
     * 绑定手机号
     * Description: 绑定手机号
     */
    public void bindingMobile() {
        if (isSupportMethod("bindingMobile")) {
            invokeMethod("bindingMobile");
        } else {
            DkDefault.getInstance().bindingMobile();
        }
    }

    /**
     * 是否绑定手机号
     * Description: 是否绑定手机号
     */
    public void isBindingMobile() {
        if (isSupportMethod("isBindingMobile")) {
            invokeMethod("isBindingMobile");
        } else {
            DkDefault.getInstance().isBindingMobile();
        }
    }

    /**
     * 扩展接口
     */
    public void extendMethod(CustomData data) {
        // The caller's map goes to the plugin as is, not wrapped under a key as in the other
        // methods.
        if (isSupportMethod("extendMethod")) {
            invokeMethod("extendMethod", data);
        }
    }
}
