/*
 * Keeps one process-wide Sdk that holds the developer config, the game's listeners and the init
 * state, and routes calls between the game facade and the plug-ins. The config is read lazily from
 * assets by the first call that passes a Context, and its matching values are copied into the
 * static fields of SdkConstants by reflection. Application callbacks go to the proxy classes named
 * in the config. Activity callbacks go to the plug-ins that PluginFactory creates in init, so init
 * must run first. Login, pay and the other actions go to the DkUser, DkPay, DkGame and DkDefault
 * singletons.
 */
package com.zensavia.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.zensavia.sdk.constant.OtherConstants;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.callback.DkApplicationProxy;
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
import com.zensavia.sdk.plugin.support.DkDefault;
import com.zensavia.sdk.plugin.support.DkGame;
import com.zensavia.sdk.plugin.support.DkPay;
import com.zensavia.sdk.plugin.support.DkUser;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.sdk.utils.SdkUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Does the work behind the ZensaVia facade: developer config, listeners, plug-ins and lifecycle.
 */
public class Sdk {

    public static final String TAG = "Sdk";

    /**
     * Created by getInstance and never reset, so all state below lasts as long as the process.
     */
    private static Sdk instance;

    /**
     * Null until init, and replaced on each init.
     */
    private Activity mActivity;
    /**
     * Set by onAppCreate, then set again from the activity in init.
     */
    private Application mApplication;
    /**
     * Null until a read succeeds; once set, the file is not read again.
     */
    private CustomData developerInfo;
    /**
     * Rebuilt on each onAppAttachBaseContext, and onAppCreate reaches only the proxies created
     * there.
     */
    private final ArrayList<DkApplicationProxy> applicationProxies = new ArrayList<>();
    /**
     * SDK name mapped to the status reported through addInitSdk; a later report for the same name
     * overwrites the earlier one.
     */
    private final Map<String, Integer> initSdkStatus = new HashMap<>();
    /**
     * Only changed through setInitSuccess; nothing in this class derives it.
     */
    private boolean initSuccess = false;

    /**
     * Held for the plug-ins to read through the getters below; each stays null until the game sets
     * it.
     */
    private InitListener initListener;
    private LoginListener loginListener;
    private LogoutListener logoutListener;
    private SwitchAccountListener switchAccountListener;
    private PayListener payListener;
    private SubmitRoleInfoListener submitRoleInfoListener;
    private BindingMobileListener bindingMobileListener;
    private ExitGameListener exitGameListener;

    public static Sdk getInstance() {
        if (instance == null) {
            instance = new Sdk();
        }
        return instance;
    }

    /**
     * Reads assets/dk_developer_config.properties on the first call and applies it to
     * SdkConstants; later calls return the same data. Null when the file can't be read.
     */
    public CustomData getDeveloperInfo(Context context) {
        // A null context cannot open assets. A failed read leaves developerInfo null, so the next
        // call with a Context tries again.
        if (developerInfo == null && context != null) {
            Map<String, String> config = SdkUtils.getAssetPropConfig(context, OtherConstants.FILE_DK_DEVELOPER_CONFIG);
            if (config != null) {
                developerInfo = new CustomData();
                for (Map.Entry<String, String> entry : config.entrySet()) {
                    developerInfo.put(entry.getKey(), entry.getValue());
                }
                // Applied right after the first successful read; in init this happens before the
                // plug-ins are loaded.
                applyDeveloperInfo(developerInfo);
            }
        }
        return developerInfo;
    }

    /**
     * Each FIELD_ key of OtherConstants found in the config sets its SdkConstants counterpart:
     * DK_SDK_X sets SDK_X, DK_X sets DK_X, and three keys have names of their own. Booleans are
     * true only for "1".
     */
    private static void applyDeveloperInfo(CustomData info) {
        // The keys whose SdkConstants field name does not follow the prefix rule. This table wins
        // over that rule, so FIELD_DK_SDK_FROM maps to FROM rather than SDK_FROM.
        Map<String, String> renamed = new HashMap<>();
        renamed.put(OtherConstants.FIELD_DK_SDK_FROM, "FROM");
        renamed.put(OtherConstants.FIELD_DK_SDK_SHOW_REGISTER_FIRST, "SDK_SHOW_REGISTER_FIRST");
        renamed.put(OtherConstants.FIELD_DK_SDK_SHOW_FLOAT_Y, "floatInitY");
        // getFields returns only the public fields, and only those named FIELD_ are treated as
        // config keys.
        for (Field constant : OtherConstants.class.getFields()) {
            try {
                if (!constant.getName().startsWith("FIELD_")) {
                    continue;
                }
                // get(null) reads a static field, and what it holds is the config key, not the
                // field's name.
                String key = (String) constant.get(null);
                if (!info.contains(key)) {
                    continue;
                }
                // substring(3) drops exactly the three characters DK_, so a key DK_SDK_ABC would
                // map to SDK_ABC.
                String name = renamed.containsKey(key) ? renamed.get(key)
                        : key.startsWith("DK_SDK_") ? key.substring(3) : key;
                Field field = SdkConstants.class.getField(name);
                String value = info.getString(key);
                // The branch follows the field's declared type; any value other than 1, such as
                // true, 01 or null, sets false.
                if (field.getType() == boolean.class) {
                    field.setBoolean(null, "1".equals(value));
                } else if (field.getType() == int.class) {
                    // parseInt does not trim, so ' 5', text or null throws NumberFormatException.
                    // That is caught below and the field keeps its old value.
                    field.setInt(null, Integer.parseInt(value));
                } else if (field.getType() == float.class) {
                    // parseFloat ignores surrounding spaces, unlike parseInt above; a null value
                    // throws NullPointerException, which is also caught below.
                    field.setFloat(null, Float.parseFloat(value));
                } else {
                    // Other field types receive the raw text; a type that cannot take a String
                    // makes set throw, and the error is logged.
                    field.set(null, value);
                }
            } catch (NoSuchFieldException e) {
                // DK_SDK_LIST, DK_CHANNEL and the like have no counterpart
            } catch (Exception e) {
                // One bad value is logged, and the loop goes on with the next constant.
                SdkLogUtils.printStackTrace(e);
            }
        }
    }

    /**
     * Null both before the config is read and when the key is absent.
     */
    private String getConfigValue(String key) {
        return developerInfo == null ? null : developerInfo.getString(key);
    }

    /**
     * Splits on a literal bar, so 'a|b' gives [a, b]; null or empty gives an empty array. Callers
     * trim each entry.
     */
    private String[] getConfigList(String key) {
        String value = getConfigValue(key);
        return TextUtils.isEmpty(value) ? new String[0] : value.split("\\|");
    }

    public void onAppAttachBaseContext(Context base) {
        // Loads the config first because the proxy list comes from it.
        getDeveloperInfo(base);
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_APPLICATION_LIFECYCLE, "onAppAttachBaseContext");
        // Cleared so a repeated call does not keep the proxies of the previous one.
        applicationProxies.clear();
        for (String name : getConfigList(OtherConstants.FIELD_DK_APPLICATION_PROXY_NAME)) {
            try {
                // Each name needs an accessible no-argument constructor and must implement
                // DkApplicationProxy. A name that fails is logged and skipped, and the others
                // still load.
                applicationProxies.add((DkApplicationProxy) Class.forName(name.trim()).newInstance());
            } catch (Exception e) {
                SdkLogUtils.e(TAG, "application proxy fail：" + name);
                SdkLogUtils.printStackTrace(e);
            }
        }
        // Proxies are called only after all of them are created, in config order.
        for (DkApplicationProxy proxy : applicationProxies) {
            proxy.onAppAttachBaseContext(base);
        }
    }

    public void onAppCreate(Application application) {
        // Proxies are built only in onAppAttachBaseContext, so without that call this loop reaches
        // none.
        mApplication = application;
        getDeveloperInfo(application);
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_APPLICATION_LIFECYCLE, "onAppCreate");
        for (DkApplicationProxy proxy : applicationProxies) {
            proxy.onAppCreate(application);
        }
    }

    /**
     * Records the init status of an SDK, 1 for done.
     */
    public void addInitSdk(Context context, String name, int status) {
        // Also loads the config, so isInitAllSdk can read DK_SDK_LIST even if this is the first
        // call with a Context.
        getDeveloperInfo(context);
        initSdkStatus.put(name, status);
    }

    /**
     * True once every SDK named in DK_SDK_LIST has status 1.
     */
    public boolean isInitAllSdk() {
        // A missing or empty DK_SDK_LIST yields no names, so the result is true. With 'a|b' and
        // statuses a=1, b=0, the loop stops at b and returns false.
        for (String name : getConfigList(OtherConstants.FIELD_DK_SDK_LIST)) {
            Integer status = initSdkStatus.get(name.trim());
            // null is tested first, so the unboxing in status != 1 cannot throw.
            if (status == null || status != 1) {
                SdkLogUtils.i(TAG, "sdk not init：" + name);
                return false;
            }
        }
        return true;
    }

    public void init(Activity activity) {
        mActivity = activity;
        // With a null activity, neither the config nor mApplication is touched here, and
        // PluginFactory then cannot open its config, so no plug-ins are loaded.
        if (activity != null) {
            mApplication = activity.getApplication();
            getDeveloperInfo(activity);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_INIT, "init");
        // The plug-ins read the activity while they are created.
        PluginFactory.getInstance().loadPlugins(activity);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public Application getApplication() {
        return mApplication;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * DK_CHANNEL and DK_LOGIC_CHANNEL of the config, null when it has neither.
     */
    public CustomData getChannelInfo() {
        // Only null counts as missing, so an empty value is still put into the result.
        String channel = getConfigValue(OtherConstants.FIELD_DK_CHANNEL);
        String logicChannel = getConfigValue(OtherConstants.FIELD_DK_LOGIC_CHANNEL);
        if (channel == null && logicChannel == null) {
            return null;
        }
        CustomData channelInfo = new CustomData();
        if (channel != null) {
            channelInfo.put(OtherConstants.FIELD_DK_CHANNEL, channel);
        }
        if (logicChannel != null) {
            channelInfo.put(OtherConstants.FIELD_DK_LOGIC_CHANNEL, logicChannel);
        }
        return channelInfo;
    }

    /**
     * Any failure, such as a missing key (null.trim) or text like abc, yields 0; ' 12 ' trims to
     * 12.
     */
    private int getConfigInt(String key) {
        try {
            return Integer.parseInt(getConfigValue(key).trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public int getCurrentChannel() {
        return getConfigInt(OtherConstants.FIELD_DK_CHANNEL);
    }

    public int getLogicChannel() {
        return getConfigInt(OtherConstants.FIELD_DK_LOGIC_CHANNEL);
    }

    public String getSdkVersion() {
        // Reflects the config only when applyDeveloperInfo mapped a key onto SDK_VERSION.
        return SdkConstants.SDK_VERSION;
    }

    public void setDirectLogin(boolean directLogin) {
        // Writes both the shared constant and the user module, so later reads from either agree.
        SdkConstants.SDK_DIRECT_LOGIN = directLogin;
        DkUser.getInstance().setDirectLogin(directLogin);
    }

    public void setQuickLogin(boolean quickLogin) {
        SdkConstants.SDK_QUICK_LOGIN = quickLogin;
        DkUser.getInstance().setQuickLogin(quickLogin);
    }

    /**
     * Reads the constant, which both setQuickLogin and the config write.
     */
    public boolean getQuickLogin() {
        return SdkConstants.SDK_QUICK_LOGIN;
    }

    /**
     * This and the calls below only delegate; their outcomes reach the game through the listeners
     * held here.
     */
    public void login() {
        DkUser.getInstance().login();
    }

    public void logout() {
        DkUser.getInstance().logout();
    }

    public void switchAccount() {
        DkUser.getInstance().switchAccount();
    }

    public void pay(PayParams payParams) {
        DkPay.getInstance().pay(payParams);
    }

    public void bindingMobile() {
        DkUser.getInstance().bindingMobile();
    }

    public void isBindingMobile() {
        DkUser.getInstance().isBindingMobile();
    }

    public void submitRoleInfo(RoleInfoParams roleInfoParams) {
        DkUser.getInstance().submitRoleInfo(roleInfoParams);
    }

    public void exitGame(boolean needToShow) {
        // DkGame receives the negation, so exitGame(true) passes false.
        DkGame.getInstance().exitGame(!needToShow);
    }

    public void reportErrorLog(String code, String message, String subCode, String data) {
        DkDefault.getInstance().reportErrorLog(message, code, subCode, data);
    }

    /**
     * Hands a lifecycle call to every loaded plug-in that has a method of that name.
     */
    private void dispatchLifecycle(String method, CustomData customData) {
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_ACTIVITY_LIFECYCLE, method);
        // getAllPlugins builds a new list, so the plug-ins are visited type by type in load order,
        // and one added during dispatch waits for the next call.
        for (IPlugin plugin : PluginFactory.getInstance().getAllPlugins()) {
            // Only plug-ins that answer true for this method name receive the call.
            if (plugin.isSupportMethod(method)) {
                plugin.invokeMethod(method, customData);
            }
        }
    }

    /**
     * Builds a CustomData with one entry; onActivityResult adds more keys to it.
     */
    private static CustomData data(String key, Object value) {
        CustomData customData = new CustomData();
        customData.put(key, value);
        return customData;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Plug-ins find the Bundle under savedInstanceState, and it is null on a first start.
        dispatchLifecycle("onCreate", data("savedInstanceState", savedInstanceState));
    }

    public void onStart() {
        // Calls with no arguments pass null as customData, so plug-ins get no map for them.
        dispatchLifecycle("onStart", null);
    }

    public void onResume() {
        dispatchLifecycle("onResume", null);
    }

    public void onPause() {
        dispatchLifecycle("onPause", null);
    }

    public void onStop() {
        dispatchLifecycle("onStop", null);
    }

    public void onRestart() {
        dispatchLifecycle("onRestart", null);
    }

    public void onDestroy() {
        dispatchLifecycle("onDestroy", null);
    }

    public void onNewIntent(Intent intent) {
        dispatchLifecycle("onNewIntent", data("intent", intent));
    }

    public void onConfigurationChanged(Configuration newConfig) {
        dispatchLifecycle("onConfigurationChanged", data("newConfig", newConfig));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // requestCode and resultCode are boxed as Integer, and data holds the Intent, which may be
        // null.
        CustomData customData = data("requestCode", requestCode);
        customData.put("resultCode", resultCode);
        customData.put("data", intent);
        dispatchLifecycle("onActivityResult", customData);
    }

    public void onBackPressed() {
        dispatchLifecycle("onBackPressed", null);
    }

    public InitListener getInitListener() {
        return initListener;
    }

    /**
     * Replaces any earlier listener, and passing null clears it; the same holds for each setter
     * below.
     */
    public void setInitListener(InitListener initListener) {
        this.initListener = initListener;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public LogoutListener getLogoutListener() {
        return logoutListener;
    }

    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    public SwitchAccountListener getSwitchAccountListener() {
        return switchAccountListener;
    }

    public void setSwitchAccountListener(SwitchAccountListener switchAccountListener) {
        this.switchAccountListener = switchAccountListener;
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    public SubmitRoleInfoListener getSubmitRoleInfoListener() {
        return submitRoleInfoListener;
    }

    public void setSubmitRoleInfoListener(SubmitRoleInfoListener submitRoleInfoListener) {
        this.submitRoleInfoListener = submitRoleInfoListener;
    }

    public BindingMobileListener getBindingMobileListener() {
        return bindingMobileListener;
    }

    public void setBindingMobileListener(BindingMobileListener bindingMobileListener) {
        this.bindingMobileListener = bindingMobileListener;
    }

    public ExitGameListener getExitGameListener() {
        return exitGameListener;
    }

    public void setExitGameListener(ExitGameListener exitGameListener) {
        this.exitGameListener = exitGameListener;
    }
}
