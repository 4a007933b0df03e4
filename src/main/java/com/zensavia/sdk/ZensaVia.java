/*
 * Gives the game its single entry point. Account, payment, role, exit, error-report and lifecycle
 * calls go straight to the object returned by Sdk.getInstance(). ZensaVia holds nothing but its
 * own instance, so listeners and session state live in Sdk. Plugin calls go to PluginFactory
 * instead: for a category id, the plugin list is scanned and the call acts on the first plugin
 * whose isSupportMethod accepts the method name.
 */
package com.zensavia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.listener.BindingMobileListener;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.InitListener;
import com.zensavia.sdk.core.listener.LoginListener;
import com.zensavia.sdk.core.listener.LogoutListener;
import com.zensavia.sdk.core.listener.PayListener;
import com.zensavia.sdk.core.listener.SubmitRoleInfoListener;
import com.zensavia.sdk.core.listener.SwitchAccountListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.plugin.PluginFactory;
import com.zensavia.sdk.plugin.impl.IPlugin;

import java.util.ArrayList;

@NotProguard
public class ZensaVia {

    /**
     * Set by getInstance on first use and returned by every later call.
     */
    private static ZensaVia zensaVia;

    public static ZensaVia getInstance() {
        // Lazy creation: the first caller builds the instance, and later calls find it non-null
        // and reuse it.
        if (null == zensaVia) {
            zensaVia = new ZensaVia();
        }
        return zensaVia;
    }

    /**
     * Reads the Activity from Sdk on each call; this class keeps no Activity of its own.
     */
    public Activity getActivity() {
        return Sdk.getInstance().getActivity();
    }

    /**
     * 设置初始化回调接口
     *
     * @param initListener 用开发者实现接口以便接收回调
     */
    public void setInitListener(InitListener initListener) {
        // Like every listener setter here, this stores nothing locally; Sdk keeps the listener.
        Sdk.getInstance().setInitListener(initListener);
    }

    /**
     * 初始化sdk
     *
     * @param activity 当前界面的上下文
     */
    public void init(Activity activity) {
        // The activity goes to Sdk without a copy being kept in this class.
        Sdk.getInstance().init(activity);
    }

    /**
     * 设置可直接登录
     *
     * @param directLogin 是否直接登录
     */
    public void setDirectLogin(boolean directLogin) {
        Sdk.getInstance().setDirectLogin(directLogin);
    }

    /**
     * 设置快速登录
     *
     * @param quickLogin 是否快速登录
     */
    public void setQuickLogin(boolean quickLogin) {
        Sdk.getInstance().setQuickLogin(quickLogin);
    }

    /**
     * 设置登录回调接口
     *
     * @param loginListener 用开发者实现接口以便接收回调
     */
    public void setLoginListener(LoginListener loginListener) {
        Sdk.getInstance().setLoginListener(loginListener);
    }

    /**
     * dk登录-----登录
     */
    public void login() {
        Sdk.getInstance().login();
    }

    /**
     * 设置登出回调接口
     *
     * @param logoutListener 用开发者实现接口以便接收回调
     */
    public void setLogoutListener(LogoutListener logoutListener) {
        Sdk.getInstance().setLogoutListener(logoutListener);
    }

    /**
     * dk登录-----登出
     */
    public void logout() {
        Sdk.getInstance().logout();
    }

    /**
     * 设置切换账号回调接口
     *
     * @param switchAccountListener 用开发者实现接口以便接收回调
     */
    public void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        Sdk.getInstance().setSwitchAccountListener(switchAccountListener);
    }

    /**
     * dk登录-----切换账号
     */
    public void switchAccount() {
        Sdk.getInstance().switchAccount();
    }

    /**
     * 设置支付回调接口
     *
     * @param payListener 用开发者实现接口以便接收回调
     */
    public void setPayListener(PayListener payListener) {
        Sdk.getInstance().setPayListener(payListener);
    }

    /**
     * dk支付
     *
     * @param payParams 订单参数
     */
    public void pay(PayParams payParams) {
        Sdk.getInstance().pay(payParams);
    }

    /**
     * 绑定手机号
     */
    public void bindingMobile() {
        Sdk.getInstance().bindingMobile();
    }

    /**
     * 设置手机号绑定回调监听
     *
     * @param bindingMobileListener 监听回调
     */
    public void setBindingMobileListener(BindingMobileListener bindingMobileListener) {
        Sdk.getInstance().setBindingMobileListener(bindingMobileListener);
    }

    /**
     * 是否绑定手机号
     */
    public void isBindingMobile() {
        // Returns nothing itself, so the caller gets no answer from this method directly.
        Sdk.getInstance().isBindingMobile();
    }

    /**
     * 设置提交角色信息回调接口
     *
     * @param submitRoleInfoListener 用开发者实现接口以便接收回调
     */
    public void setSubmitRoleInfoListener(SubmitRoleInfoListener submitRoleInfoListener) {
        Sdk.getInstance().setSubmitRoleInfoListener(submitRoleInfoListener);
    }

    /**
     * 提交角色信息
     *
     * @param roleInfoParams 角色信息参数
     */
    public void submitRoleInfo(RoleInfoParams roleInfoParams) {
        Sdk.getInstance().submitRoleInfo(roleInfoParams);
    }

    /**
     * 设置退出游戏回调接口
     *
     * @param exitGameListener 用开发者实现接口以便接收回调
     */
    public void setExitGameListener(ExitGameListener exitGameListener) {
        Sdk.getInstance().setExitGameListener(exitGameListener);
    }

    public void exitGame() {
        // The no-argument form is the same as exitGame(true), so the exit dialog is requested.
        Sdk.getInstance().exitGame(true);
    }

    /**
     * 退出游戏
     *
     * @param needToShow 是否需要显示退游弹窗
     */
    public void exitGame(boolean needToShow) {
        Sdk.getInstance().exitGame(needToShow);
    }

    /**
     * @param code    自定义cp错误码
     * @param message 自定义cp错误信息
     * @param subCode 自定义cp错误子码
     * @param data    自定义cp错误数据
     */
    public void reportErrorLog(String code, String message, String subCode, String data) {
        // All four strings are passed through as they are; no null or empty check happens here.
        Sdk.getInstance().reportErrorLog(code, message, subCode, data);
    }

    /**
     * 获取当前渠道id
     */
    public int getCurrentChannel() {
        return Sdk.getInstance().getCurrentChannel();
    }

    /**
     * 获取当前逻辑渠道id
     */
    public int getLogicChannel() {
        return Sdk.getInstance().getLogicChannel();
    }

    /**
     * 获取sdk版本号
     */
    public String getSdkVersion() {
        return Sdk.getInstance().getSdkVersion();
    }

    /**
     * dk生命周期------application生命周期
     *
     * @param base application的基本上下文
     */
    public void onAppAttachBaseContext(Context base) {
        // DkApplication calls this after super.attachBaseContext, so Sdk gets a base context that
        // is already attached.
        Sdk.getInstance().onAppAttachBaseContext(base);
    }

    /**
     * dk生命周期------application生命周期
     *
     * @param application
     */
    public void onAppCreate(Application application) {
        // DkApplication calls this after super.onCreate, so by this point UMTrackInit.initSdk has
        // already run.
        Sdk.getInstance().onAppCreate(application);
    }

    /**
     * dk生命周期------activity生命周期
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This and the Activity hooks below only forward. The hosting Activity must call each one
        // from its matching callback, because this class registers for none of them.
        Sdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onBackPressed() {
        // Returns void, so the caller cannot learn from here whether Sdk handled the back press.
        Sdk.getInstance().onBackPressed();
    }

    /**
     * dk生命周期------activity生命周期
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        Sdk.getInstance().onCreate(savedInstanceState);
    }

    /**
     * dk生命周期------activity开始
     */
    public void onStart() {
        Sdk.getInstance().onStart();
    }

    /**
     * dk生命周期------activity暂停
     */
    public void onPause() {
        Sdk.getInstance().onPause();
    }

    /**
     * dk生命周期------activity恢复
     */
    public void onResume() {
        Sdk.getInstance().onResume();
    }

    /**
     * dk生命周期------newIntent()
     */
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    /**
     * dk生命周期------activity停止
     */
    public void onStop() {
        Sdk.getInstance().onStop();
    }

    /**
     * dk生命周期------activity销毁
     */
    public void onDestroy() {
        Sdk.getInstance().onDestroy();
    }

    /**
     * dk生命周期------activity重新启动
     */
    public void onRestart() {
        Sdk.getInstance().onRestart();
    }

    /**
     * 在设备配置更改后调用，例如屏幕旋转
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Sdk.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * 获取插件列表
     */
    public ArrayList<IPlugin> getPluginList(int categoryId) {
        // The lookup is done by PluginFactory for the category id. The two scanners below treat a
        // null list as a category with no plugins.
        return PluginFactory.getInstance().getPluginList(categoryId);
    }

    /**
     * 插件是否支持
     */
    public boolean isSupportPlugin(int categoryId) {
        // Support and loaded state are separate checks for the same category id, both answered by
        // PluginFactory.
        return PluginFactory.getInstance().isSupportPlugin(categoryId);
    }

    /**
     * 插件是否已加载
     */
    public boolean isLoadedPlugin(int categoryId) {
        return PluginFactory.getInstance().isLoadedPlugin(categoryId);
    }

    /**
     * 判断是否支持调用指定方法
     */
    public boolean isSupportPluginMethod(int categoryId, String method) {
        // Example: category 2 holds plugins A and B, and only B supports "share". The loop skips A
        // and returns true at B. A null or empty list gives false.
        ArrayList<IPlugin> pluginList = getPluginList(categoryId);
        if (null != pluginList) {
            for (IPlugin p : pluginList) {
                if (p.isSupportMethod(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 调用插件方法
     */
    public Object invokePluginMethod(int categoryId, String method) {
        // Same as the three-argument form with null CustomData, so the plugin receives no
        // parameters.
        return invokePluginMethod(categoryId, method, null);
    }

    /**
     * 调用插件方法
     */
    public Object invokePluginMethod(int categoryId, String method, CustomData customData) {
        ArrayList<IPlugin> pluginList = getPluginList(categoryId);
        if (null != pluginList) {
            for (IPlugin p : pluginList) {
                if (p.isSupportMethod(method)) {
                    // Only the first supporting plugin runs. Later plugins in the list are not
                    // called, even if they support the method too.
                    return p.invokeMethod(method, customData);
                }
            }
        }
        // Null means no plugin supported the method, but a plugin that returns null looks the same
        // to the caller.
        return null;
    }

}
