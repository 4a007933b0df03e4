/*
 * Default plugin, registered as type 0, that passes account, payment, role, mobile-binding and
 * upgrade calls to ZensaVia when it supports them; the other wrappers fall back to it when their
 * own plugin lacks a method. Each call checks support first and otherwise does nothing, so a
 * request that neither the specific plugin nor this one supports is dropped. reportErrorLog alone
 * skips the plugin and posts the report directly on the UI thread.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.param.UpgradeInfoParams;
import com.zensavia.sdk.utils.SdkHandlerUtils;
import com.zensavia.ui.b.PayApi;

/**
 * Description: 默认逻辑处理插件
 */
public class DkDefault extends DkBase {

    private static DkDefault instance;

    private DkDefault() {
    }

    public static DkDefault getInstance() {
        if (instance == null) {
            instance = new DkDefault();
            instance.initPlugin(0);
        }
        return instance;
    }

    /**
     * 登录
     */
    public void login() {
        if (isSupportMethod("login")) {
            invokeMethod("login");
        }
    }

    /**
     * 切换账号
     */
    public void switchAccount() {
        if (isSupportMethod("switchAccount")) {
            invokeMethod("switchAccount");
        }
    }

    /**
     * 注销
     */
    public void logout() {
        if (isSupportMethod("logout")) {
            invokeMethod("logout");
        }
    }

    /**
     * 角色信息上报
     *
     * @param roleInfoParams 角色参数信息
     */
    public void submitRoleInfo(RoleInfoParams roleInfoParams) {
        if (isSupportMethod("submitRoleInfo")) {
            CustomData data = new CustomData();
            // Parameters are wrapped one per call under a named key; a null roleInfoParams is
            // stored as is, since nothing here checks it.
            data.put("roleInfoParams", roleInfoParams);
            invokeMethod("submitRoleInfo", data);
        }
    }

    /**
     * 支付
     */
    public void pay(PayParams params) {
        if (isSupportMethod("pay")) {
            CustomData data = new CustomData();
            data.put("payParams", params);
            invokeMethod("pay", data);
        }
    }

    /**
     * 设置是否直接登录
     */
    public void setDirectLogin(boolean directLogin) {
        if (isSupportMethod("setDirectLogin")) {
            CustomData data = new CustomData();
            data.put("directLogin", directLogin);
            invokeMethod("setDirectLogin", data);
        }
    }

    /**
     * 设置快速登录
     */
    public void setQuickLogin(boolean quickLogin) {
        if (isSupportMethod("setQuickLogin")) {
            CustomData data = new CustomData();
            data.put("quickLogin", quickLogin);
            invokeMethod("setQuickLogin", data);
        }
    }

    /**
     * 判断是否绑定手机
     */
    public void isBindingMobile() {
        // Returns nothing, so any answer returned from invokeMethod is discarded here.
        if (isSupportMethod("isBindingMobile")) {
            invokeMethod("isBindingMobile");
        }
    }

    /**
     * 绑定手机
     */
    public void bindingMobile() {
        if (isSupportMethod("bindingMobile")) {
            invokeMethod("bindingMobile");
        }
    }

    /**
     * 上报错误信息到后台
     */
    public void reportErrorLog(final String errorMsg, final String errorCode, final String remarks, final String requestUrl) {
        // There is no support check here, so the report always goes to PayApi. Whether an activity
        // exists at call time is passed as the first argument to runOnUiThread. The activity is
        // fetched again inside run, so it reflects the state when the task executes.
        SdkHandlerUtils.runOnUiThread(Sdk.getInstance().getActivity() != null, new Runnable() {
            @Override
            public void run() {
                // Remarks get the "CP_REPORT#" prefix; string concatenation turns a null remarks
                // into "CP_REPORT#null".
                PayApi.reportErrorLog(Sdk.getInstance().getActivity(), errorMsg, errorCode, "CP_REPORT#" + remarks, requestUrl);
            }
        });

    }

    /**
     * 检查更新
     * @param upgradeInfoParams 更新信息
     */
    public void checkUpgrade(UpgradeInfoParams upgradeInfoParams) {
        // Reached directly, or as DkUpdate's fallback when the update plugin lacks checkUpgrade.
        if (isSupportMethod("checkUpgrade")) {
            CustomData data = new CustomData();
            data.put("upgradeInfoParams", upgradeInfoParams);
            invokeMethod("checkUpgrade", data);
        }
    }
}
