/*
 * Implements the default SDK plugin that the host calls into for startup, account login and
 * logout, role reporting, payment, phone binding and upgrade prompts. The constructor pulls the
 * current Activity from the Sdk singleton and seeds shared static state in SdkConstants: device
 * info, channel info, a shake detector and the decrypted agent value. Most public operations
 * follow the same path: check for a listener or the required CustomData key, call
 * SdkParamHelper.checkPreconditions with a set of flags, then hand a Runnable to
 * SdkHandlerUtils.runOnUiThread. That Runnable either opens an SDK activity or sends a signed POST
 * whose callback reports through a result listener. The host can reach any public method taking a
 * single CustomData by name through isSupportMethod and invokeMethod.
 */
package com.zensavia.sdk.plugin;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.param.UpgradeInfoParams;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.helper.SdkParamHelper;
import com.zensavia.sdk.helper.ShakeListenerImpl;
import com.zensavia.sdk.plugin.impl.IDefaultPlugin;
import com.zensavia.sdk.plugin.support.DkPay;
import com.zensavia.sdk.utils.ChannelUtils;
import com.zensavia.sdk.utils.DeviceUtils;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.sdk.utils.RSAUtils;
import com.zensavia.sdk.utils.SdkHandlerUtils;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.activity.DkLoginActivity;
import com.zensavia.ui.activity.DkTipsActivity;
import com.zensavia.ui.activity.DkWebActivity;
import com.zensavia.ui.activity.DkWebPayActivity;
import com.zensavia.ui.b.AccountManager;
import com.zensavia.ui.b.ApiUrls;
import com.zensavia.ui.b.BindingStatusCallback;
import com.zensavia.ui.b.BindingStatusResultListener;
import com.zensavia.ui.b.ChannelLoginCallback;
import com.zensavia.ui.b.ChannelLoginResultListener;
import com.zensavia.ui.b.ChannelLoginVerifyCallback;
import com.zensavia.ui.b.ChannelLoginVerifyResultListener;
import com.zensavia.ui.b.ChannelPayOrderCallback;
import com.zensavia.ui.b.ChannelPayQueryResultListener;
import com.zensavia.ui.b.PayApi;
import com.zensavia.ui.b.RequestPacket;
import com.zensavia.ui.b.RoleInfoCallback;
import com.zensavia.ui.b.RoleInfoResultListener;
import com.zensavia.ui.b.StartupCallback;
import com.zensavia.ui.b.StartupResultListener;
import com.zensavia.ui.bean.base.BaseRequestBean;
import com.zensavia.ui.bean.base.ChannelBaseRequestBean;
import com.zensavia.ui.bean.http.UpgradeInfoBean;
import com.zensavia.ui.bean.http.WebRequestBean;
import com.zensavia.ui.bean.http.login.ThirdLoginRequestBean;
import com.zensavia.ui.bean.http.pay.ChannelOrderPayRequestBean;
import com.zensavia.ui.bean.http.pay.CustomPayParamBean;
import com.zensavia.ui.bean.http.pay.OrderPayRequestBean;
import com.zensavia.ui.bean.http.roleinfo.CustomRoleInfoBean;
import com.zensavia.ui.bean.http.roleinfo.UproleinfoRequestBean;
import com.zensavia.ui.bean.http.startup.StartUpBean;
import com.zensavia.ui.c.PayResultCallback;
import com.zensavia.ui.helper.CommonHelper;
import com.zensavia.ui.helper.LoadingDialogHelper;
import com.zensavia.ui.helper.LoginHelper;
import com.zensavia.ui.helper.MiitOaidHelper;
import com.zensavia.ui.helper.ShakeDetector;
import com.zensavia.ui.helper.SpHelper;
import com.lookballs.request.HttpRequest;
import com.lookballs.request.request.PostRequest;

import java.lang.reflect.Method;

/**
 * Every operation reads and writes shared singletons (Sdk, AccountManager, SpHelper, SdkConstants)
 * rather than state of its own; the only instance fields are the cached Activity and the last
 * channel pay parameters.
 */
public class DkDefaultPlugin implements IDefaultPlugin {
    public static final String TAG = "DkDefaultPlugin";

    /**
     * Captured once in the constructor and reused by every later call, so it reflects whatever
     * Activity the Sdk singleton held at the moment this plugin was created.
     */
    private Activity mActivity = null;

    public DkDefaultPlugin() {
        SdkLogUtils.i(TAG, "init plugin");

        // When this is null, the whole device, channel and sensor setup below is skipped, but the
        // direct-startup check at the end still runs.
        mActivity = Sdk.getInstance().getActivity();

        if (mActivity != null) {
            MiitOaidHelper.getDeviceOaid(mActivity, SdkConstants.SDK_TEST);

            // Stored in a static field so that request code elsewhere can read the same device
            // snapshot without recomputing it.
            SdkConstants.deviceBean = DeviceUtils.getDeviceBean(mActivity);
            SdkLogUtils.i("deviceInfo", "baseinfo：" + GsonUtils.getGson().toJson(SdkConstants.deviceBean));

            // SDK_CHANNEL_INFO is written only when channel info exists; otherwise it keeps
            // whatever value it held before.
            if(Sdk.getInstance().getChannelInfo() != null) {
                SdkConstants.SDK_CHANNEL_INFO = Sdk.getInstance().getChannelInfo().toJSONString();
            }

            // The detector's sensorManager and sensor fields are filled in here from outside the
            // class, and a shake is handled by the ShakeListenerImpl set afterwards.
            ShakeDetector shakeDetector = new ShakeDetector(mActivity);
            // Register the detector for accelerometer events
            shakeDetector.sensorManager = (SensorManager) shakeDetector.context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
            if (shakeDetector.sensorManager != null) {
                // The sensor stays null when there is no sensor manager, which skips registration
                // below.
                shakeDetector.sensor = shakeDetector.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }
            if (shakeDetector.sensor != null) {
                // On a device without an accelerometer nothing registers, but the shake listener
                // is still attached.
                shakeDetector.sensorManager.registerListener(shakeDetector, shakeDetector.sensor, SensorManager.SENSOR_DELAY_GAME);
            }
            shakeDetector.setOnShakeListener(new ShakeListenerImpl());

            // The channel string read from the app is RSA-decrypted with the embedded public key
            // to obtain the agent value.
            String base64Channel = ChannelUtils.getChannel(mActivity);
            if (!TextUtils.isEmpty(base64Channel)) {
                // DK_AGENT is replaced only by a non-empty result; when decryption yields null or
                // zero bytes it keeps its earlier value, and the log line below prints that value
                // either way.
                byte[] bytes = RSAUtils.decryptByPublicKey(base64Channel.getBytes(), SdkConstants.RSA_PUBLIC_KEY);
                if(bytes != null && bytes.length > 0){
                    SdkConstants.DK_AGENT = new String(bytes);
                }
                SdkLogUtils.i("InitConfigHelper", "agent：" + SdkConstants.DK_AGENT);
            }
        }

        // With SDK_DIRECT_STARTUP set, startup runs at the end of construction with null data,
        // which is accepted because startup never reads its argument.
        if(SdkConstants.SDK_DIRECT_STARTUP) {
            startup(null);
        }
    }

    /**
     * Reports the launch to the startup endpoint; the result is delivered through StartupCallback
     * to StartupResultListener, which holds the same AccountManager and Activity.
     */
    public void startup(CustomData customData) {
        // Without an init listener the call stops here and only logs a self-check error, so no
        // request is sent and nothing is reported back.
        if (Sdk.getInstance().getInitListener() == null) {
            SdkLogUtils.i(TAG, "startup listener == null");
            SdkLogUtils.openE("SDK接入自检-初始化", "init fail：listener == null");
            return;
        }

        // All three flags are false here and in checkUpgrade, while the login calls pass
        // true,false,false and the calls that act for a logged-in account pass true,true,true.
        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, false, false, false);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "startup");

                AccountManager accountManager = AccountManager.getInstance();
                StartupResultListener resultListener = new StartupResultListener(accountManager, mActivity);
                StartUpBean startUpBean = new StartUpBean();
                // open_cnt carries the counter from CommonHelper.startupOpenCount, sent as a
                // string.
                startUpBean.setOpen_cnt(String.valueOf(CommonHelper.startupOpenCount()));

                // The stored STARTUP_FLAG picks the retry policy: 1 gives a retryCount of 0, and
                // any other value, including the default 0 when nothing is stored, gives 2.
                int startupFlag = SpHelper.getInteger(SpHelper.Key.STARTUP_FLAG, 0);
                int retryCount = 2;
                if(startupFlag == 1) {
                    retryCount = 0;
                }

                String url = ApiUrls.getStartupUrl();
                // RequestPacket turns the URL and JSON body into the POST params plus a sign; the
                // sign goes to the callback together with the same URL.
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(startUpBean));
                SdkLogUtils.i("HttpRequestApi", "submitStartup：" + startupFlag);

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params)
                        .retryCount(retryCount);
                postRequest.async(new StartupCallback(url, requestPacket.sign, accountManager, resultListener));
            }
        });
    }

    /**
     * Starts a fresh login by clearing the stored login first and then opening the login screen.
     */
    @Override
    public void login(CustomData customData) {
        if (Sdk.getInstance().getLoginListener() == null) {
            SdkLogUtils.i(TAG, "login listener == null");
            SdkLogUtils.openE("SDK接入自检-登录", "login fail：listener == null");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, false, false);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "login");

                LoginHelper.clearLogin();

                // The login screen type is 0 when quick login is enabled and 1 otherwise.
                int type = Sdk.getInstance().getQuickLogin() ? 0 : 1;
                DkLoginActivity.openActivity(mActivity, type);
            }
        });
    }

    /**
     * Sends the channel's raw login payload for server verification; a null CustomData fails at
     * once through the login failure path with code -107.
     */
    public void channelLoginVerify(CustomData customData) {
        if(customData == null) {
            SdkLogUtils.i(TAG, "channelLoginVerify customData == null");

            ResultListenerHelper.loginFail(-107, "参数错误");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, false, false);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "channelLoginVerify：" + customData.toJSONString());

                AccountManager accountManager = AccountManager.getInstance();
                accountManager.requesting = true;
                LoadingDialogHelper.showLoadingDialog(mActivity, false);
                ChannelLoginVerifyResultListener resultListener = new ChannelLoginVerifyResultListener(accountManager);
                ChannelBaseRequestBean channelBaseRequestBean = new ChannelBaseRequestBean();
                // Only the channel_json_data key is read; a missing key leaves that field as
                // whatever CustomData.getString returns for it.
                channelBaseRequestBean.setChannel_json_data(customData.getString("channel_json_data"));

                String url = ApiUrls.getChannelLoginVerifyUrl();
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(channelBaseRequestBean));
                SdkLogUtils.i("HttpRequestApi", "submitChannelLoginVerify");

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params);
                postRequest.async(new ChannelLoginVerifyCallback(url, requestPacket.sign, accountManager, resultListener));
            }
        });
    }

    /**
     * Logs in with a third-party identity taken from CustomData; the same CustomData is also
     * handed to ChannelLoginResultListener so the listener can use it along with the server reply.
     */
    public void channelLogin(CustomData customData) {
        if(customData == null) {
            SdkLogUtils.i(TAG, "channelLogin customData == null");

            ResultListenerHelper.loginFail(-107, "参数错误");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, false, false);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "channelLogin：" + customData.toJSONString());

                AccountManager accountManager = AccountManager.getInstance();
                accountManager.requesting = true;
                LoadingDialogHelper.showLoadingDialog(mActivity, false);
                // The requesting flag is set and the non-cancelable loading dialog shown before
                // the request, and the same AccountManager instance goes to the callback.
                ChannelLoginResultListener resultListener = new ChannelLoginResultListener(accountManager, customData);
                ThirdLoginRequestBean thirdLoginRequestBean = new ThirdLoginRequestBean();
                // Each field is copied one to one from a CustomData key of the same name, so keys
                // the caller leaves out are sent with whatever value getString yields for them.
                thirdLoginRequestBean.setOpenid(customData.getString("openid"));
                thirdLoginRequestBean.setAccess_token(customData.getString("access_token"));
                thirdLoginRequestBean.setUserfrom(customData.getString("userfrom"));
                thirdLoginRequestBean.setExpires_date(customData.getString("expires_date"));
                thirdLoginRequestBean.setChannel_json_data(customData.getString("channel_json_data"));
                thirdLoginRequestBean.setNickname(customData.getString("nickname"));
                thirdLoginRequestBean.setHead_img(customData.getString("head_img"));
                thirdLoginRequestBean.setSex(customData.getString("sex"));
                thirdLoginRequestBean.setCity(customData.getString("city"));
                thirdLoginRequestBean.setProvince(customData.getString("province"));
                thirdLoginRequestBean.setCountry(customData.getString("country"));
                thirdLoginRequestBean.setYear(customData.getString("year"));

                String url = ApiUrls.getChannelLoginUrl();
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(thirdLoginRequestBean));
                SdkLogUtils.i("HttpRequestApi", "submitChannelLogin");

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params);
                postRequest.async(new ChannelLoginCallback(url, requestPacket.sign, accountManager, resultListener));
            }
        });
    }

    /**
     * Needs its own logout listener to be registered, separate from the switch-account listener.
     */
    @Override
    public void logout(CustomData customData) {
        if (Sdk.getInstance().getLogoutListener() == null) {
            SdkLogUtils.i(TAG, "logout listener == null");
            SdkLogUtils.openE("SDK接入自检-登出", "logout fail：listener == null");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "logout");

                // Same call as switchAccount; only the code differs.
                AccountManager.getInstance().logout(mActivity, AccountManager.LOGOUT);
            }
        });
    }

    /**
     * Runs the same AccountManager.logout path as logout but passes SWITCH_ACCOUNT, so the manager
     * can tell the two apart.
     */
    @Override
    public void switchAccount(CustomData customData) {
        if (Sdk.getInstance().getSwitchAccountListener() == null) {
            SdkLogUtils.i(TAG, "switchAccount listener == null");
            SdkLogUtils.openE("SDK接入自检-切换账号", "switchAccount fail：listener == null");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "switchAccount");

                AccountManager.getInstance().logout(mActivity, AccountManager.SWITCH_ACCOUNT);
            }
        });
    }

    /**
     * Reports role data, but only at certain level steps so that every level-up does not trigger a
     * request.
     */
    @Override
    public void submitRoleInfo(CustomData customData) {
        // Both a null CustomData and a missing roleInfoParams key report -107 through the
        // role-info failure listener.
        if(customData == null || !customData.contains("roleInfoParams")) {
            SdkLogUtils.i(TAG, "submitRoleInfo customData == null");

            ResultListenerHelper.submitRoleInfoFail(-107, "参数错误");
            return;
        }

        // When validation fails this method returns without calling the failure listener itself;
        // any report on that path comes from validateRoleInfo.
        final CustomRoleInfoBean customRoleInfoBean = SdkParamHelper.buildRoleInfoBean((RoleInfoParams) customData.get("roleInfoParams"), false);
        if(!SdkParamHelper.validateRoleInfo(customRoleInfoBean)) {
            SdkLogUtils.i(TAG, "submitRoleInfo param check fail");
            return;
        }

        // Levels 0 and 1 are always sent; any other level is sent only when it is at least 10
        // above the stored level. For example, with 5 stored, level 14 (a gap of 9) is dropped and
        // level 15 is sent.
        int levelValue = customRoleInfoBean.getRole_level();
        int storedLevel = SpHelper.getInteger(SpHelper.Key.ROLE_LEVEL, 0);

        boolean shouldSubmit = false;
        if(levelValue == 0 || levelValue == 1) {
            shouldSubmit = true;
        }else if(levelValue - storedLevel >= 10){
            shouldSubmit = true;
        }
        if(!shouldSubmit) {
            SdkLogUtils.i(TAG, "submitRoleInfo level limit");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "submitRoleInfo：" + customData.toJSONString());

                // The stored level is written inside the runnable, so it changes only when this
                // runnable actually executes, and it becomes the base for the next gap check.
                SpHelper.putInteger(SpHelper.Key.ROLE_LEVEL, customRoleInfoBean.getRole_level());

                AccountManager accountManager = AccountManager.getInstance();
                RoleInfoResultListener resultListener = new RoleInfoResultListener(accountManager);
                UproleinfoRequestBean uproleinfoRequestBean = new UproleinfoRequestBean();
                uproleinfoRequestBean.setRoleinfo(customRoleInfoBean);

                String url = ApiUrls.getSubmitRoleInfoUrl();
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(uproleinfoRequestBean));
                SdkLogUtils.i("HttpRequestApi", "submitRoleInfo");

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params);
                postRequest.async(new RoleInfoCallback(url, requestPacket.sign, accountManager, resultListener));
            }
        });
    }

    /**
     * Opens the web pay page with signed order parameters instead of posting the order from here.
     */
    @Override
    public void pay(CustomData customData) {
        if (Sdk.getInstance().getPayListener() == null) {
            SdkLogUtils.i(TAG, "pay listener == null");
            SdkLogUtils.openE("SDK接入自检-支付", "pay fail：listener == null");
            return;
        }

        if(customData == null || !customData.contains("payParams")) {
            SdkLogUtils.i(TAG, "pay customData == null");

            ResultListenerHelper.payFail(-107, "参数错误");
            return;
        }

        // The PayParams object is cast straight from the payParams key, and applyTestPayParams is
        // given that same object before the bean is built from it.
        PayParams payParams = (PayParams)customData.get("payParams");
        SdkParamHelper.applyTestPayParams(payParams);

        final CustomPayParamBean customPayParamBean = SdkParamHelper.buildPayParamBean(payParams);
        if(!SdkParamHelper.validatePayParam(customPayParamBean)) {
            SdkLogUtils.i(TAG, "pay param check fail");
            return;
        }

        // The role info goes into the request twice: once nested in the order bean and once at the
        // top level taken from that bean.
        OrderPayRequestBean orderPayRequestBean = new OrderPayRequestBean();
        orderPayRequestBean.setOrderinfo(customPayParamBean);
        orderPayRequestBean.setRoleinfo(customPayParamBean.getRoleinfo());

        String url = ApiUrls.getPayUrl();
        RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(orderPayRequestBean));
        // The signed params are turned into a URL parameter string for the web page; this is done
        // on the calling thread before the UI-thread step.
        String urlParams = CommonHelper.getUrlObjectParams(requestPacket.params.getParams());

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "pay：" + customData.toJSONString());

                // Beyond the listener check at the top, the payment result is not handled in this
                // method.
                DkWebPayActivity.openActivity(mActivity, urlParams);
            }
        });
    }

    /**
     * Filled with the channel order's PayParams when the server accepts the order.
     */
    private PayParams mPayParams = null;

    /**
     * Creates an order on the server and then hands the server's channel pay data to DkPay to run
     * the channel's own payment.
     */
    public void channelPayOrder(CustomData customData) {
        if(customData == null || !customData.contains("payParams")) {
            SdkLogUtils.i(TAG, "channelPayOrder customData == null");

            ResultListenerHelper.payFail(-107, "参数错误");
            return;
        }

        // When SDK_PAY_SWITCH is set, the same CustomData goes straight to pay before any test
        // params are applied here, so pay applies them itself.
        if(SdkConstants.SDK_PAY_SWITCH) {
            SdkLogUtils.i(TAG, "channelPayOrder switch pay");
            pay(customData);
            return;
        }

        // From here on the order is built the same way as in pay, with channel_json_data added as
        // the only extra field.
        PayParams payParams = (PayParams)customData.get("payParams");
        SdkParamHelper.applyTestPayParams(payParams);

        final CustomPayParamBean customPayParamBean = SdkParamHelper.buildPayParamBean(payParams);
        if(!SdkParamHelper.validatePayParam(customPayParamBean)) {
            SdkLogUtils.i(TAG, "channelPayOrder param check fail");
            return;
        }

        // Built before the UI-thread step and captured by the runnable, so the request body is
        // fixed at the time of the call.
        final ChannelOrderPayRequestBean requestBean = new ChannelOrderPayRequestBean();
        requestBean.setChannel_json_data(customData.getString("channel_json_data"));
        requestBean.setOrderinfo(customPayParamBean);
        requestBean.setRoleinfo(customPayParamBean.getRoleinfo());

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "channelPayOrder：" + customData.toJSONString());

                AccountManager accountManager = AccountManager.getInstance();
                // The order callback chooses one of three outcomes: channel payment on success, a
                // fall back to web pay via pay when the server asks for a switch, or a payFail
                // report with the server's code and message.
                PayResultCallback payResultCallback = new PayResultCallback() {
                    @Override
                    public void onSuccess(CustomData channelPayData) {
                        // Saved just before DkPay is invoked, so it refers to the most recent
                        // order the server accepted.
                        mPayParams = payParams;

                        DkPay.getInstance().invokeMethod("channelPay", channelPayData);
                        SdkLogUtils.i(TAG, "channelPayOrder success：" + channelPayData.toJSONString());
                    }

                    // Calls pay with the original CustomData, so that path rechecks the pay
                    // listener and builds a new order.
                    @Override
                    public void onSwitchPay() {
                        pay(customData);
                        SdkLogUtils.i(TAG, "channelPayOrder switch pay");
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        ResultListenerHelper.payFail(errorCode, errorMsg);
                        SdkLogUtils.i(TAG, "channelPayOrder fail：errorCode " + errorCode + " errorMsg " + errorMsg);
                    }
                };
                accountManager.requesting = true;
                LoadingDialogHelper.showLoadingDialog(mActivity, false);

                String url = ApiUrls.getChannelPayOrderUrl();
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(requestBean));
                SdkLogUtils.i("HttpRequestApi", "channelPayOrder");

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params);
                postRequest.async(new ChannelPayOrderCallback(url, requestPacket.sign, accountManager, payResultCallback, customData));
            }
        });
    }

    /**
     * Asks the server for the state of a channel order by its order_id; a missing key reports -107
     * through the pay failure path.
     */
    public void channelPayQuery(CustomData customData) {
        if(customData == null || !customData.contains("order_id")) {
            SdkLogUtils.i(TAG, "channelPayQuery customData == null");

            ResultListenerHelper.payFail(-107, "参数错误");
            return;
        }

        // The id is read before the UI-thread step and captured by the runnable.
        final String orderId = customData.getString("order_id");
        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "channelPayQuery：" + customData.toJSONString());

                AccountManager accountManager = AccountManager.getInstance();
                accountManager.requesting = true;
                LoadingDialogHelper.showLoadingDialog(mActivity, false);
                ChannelPayQueryResultListener resultListener = new ChannelPayQueryResultListener(accountManager);
                // The request is sent by PayApi rather than built here, and the result is
                // delivered to ChannelPayQueryResultListener with the same AccountManager.
                PayApi.queryChannelPay(mActivity, orderId, resultListener, 1, accountManager);
            }
        });
    }

    /**
     * Has no listener check and no CustomData check; it signs an empty WebRequestBean and opens
     * the binding page in the web activity.
     */
    public void bindingMobile(CustomData customData) {
        String url = ApiUrls.getBindingMobileUrl();
        WebRequestBean webRequestBean = new WebRequestBean();
        RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(webRequestBean));
        // The signed params are encoded as URL parameters for the web page and are not posted from
        // here.
        String urlParams = CommonHelper.getUrlObjectParams(requestPacket.params.getParams());

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "bindingMobile");

                DkWebActivity.openActivity(mActivity, url, "绑定手机号", urlParams);
            }
        });
    }

    /**
     * Asks the server whether the current account has a bound phone and reports the answer through
     * BindingStatusResultListener; it needs the binding listener to be registered.
     */
    public void isBindingMobile(CustomData customData) {
        if (Sdk.getInstance().getBindingMobileListener() == null) {
            SdkLogUtils.i(TAG, "isBindingMobile listener == null");
            SdkLogUtils.openE("SDK接入自检-绑定手机号", "isBindingMobile fail：listener == null");
            return;
        }

        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, true, true, true);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "isBindingMobile");

                AccountManager accountManager = AccountManager.getInstance();
                BindingStatusResultListener resultListener = new BindingStatusResultListener(accountManager);
                // The body is an empty BaseRequestBean, so the request carries only what
                // RequestPacket adds when it signs it.
                BaseRequestBean baseRequestBean = new BaseRequestBean();

                String url = ApiUrls.getBindingMobileStatusUrl();
                RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(baseRequestBean));
                SdkLogUtils.i("HttpRequestApi", "getBindingMobileStatus");

                PostRequest postRequest = (PostRequest) HttpRequest.post(mActivity)
                        .url(url)
                        .params(requestPacket.params);
                postRequest.async(new BindingStatusCallback(url, requestPacket.sign, accountManager, resultListener));
            }
        });
    }

    /**
     * Shows an upgrade prompt from the host's UpgradeInfoParams; every early exit here only logs
     * and calls no listener.
     */
    public void checkUpgrade(CustomData customData) {
        if(customData == null || !customData.contains("upgradeInfoParams")) {
            SdkLogUtils.i(TAG, "checkUpgrade customData == null");

            return;
        }

        UpgradeInfoParams upgradeInfoParams = (UpgradeInfoParams)customData.get("upgradeInfoParams");
        if(upgradeInfoParams == null){
            SdkLogUtils.i(TAG, "checkUpgrade upgradeInfoParams == null");

            return;
        }
        // An isForce value of -1 means the prompt is skipped; any other value is passed through to
        // the tips screen.
        if(upgradeInfoParams.getIsForce() == -1){
            SdkLogUtils.i(TAG, "checkUpgrade isForce == -1");

            return;
        }

        // The bean is built on the calling thread, so the runnable sees the values as they were
        // when checkUpgrade was called.
        final UpgradeInfoBean upgradeInfoBean = new UpgradeInfoBean(upgradeInfoParams.getDownloadUrl(),
                upgradeInfoParams.getFileMd5(),
                upgradeInfoParams.getVersionName(),
                upgradeInfoParams.getVersionContent(),
                upgradeInfoParams.isBreakpoint(),
                upgradeInfoParams.getIsForce());
        boolean preconditions = SdkParamHelper.checkPreconditions(mActivity, false, false, false);
        SdkHandlerUtils.runOnUiThread(preconditions, new Runnable() {
            @Override
            public void run() {
                SdkLogUtils.i(TAG, "checkUpgrade");

                // This reads the Activity from the Sdk singleton at run time instead of using the
                // one cached in the constructor.
                Activity activity = Sdk.getInstance().getActivity();
                DkTipsActivity.openActivity(activity, upgradeInfoBean, false, "");
            }
        });
    }

    /**
     * Checks by name alone across all public methods, inherited ones included, so a true result
     * does not mean invokeMethod can call that method with a single CustomData.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        boolean support = false;
        // getMethods lists only public methods, so private helpers are never matched.
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(methodName)) {
                support = true;
                break;
            }
        }
        return support;
    }

    /**
     * Calls the public method with the given name that takes exactly one CustomData; any failure,
     * such as no such method or an exception thrown inside it, is logged and the result is null.
     */
    @Override
    public Object invokeMethod(String method, CustomData customData) {
        Object rst = null;
        try {
            // Method.invoke returns null for the void operations in this class, so null here does
            // not tell success from failure.
            rst = getClass().getMethod(method, CustomData.class).invoke(this, customData);
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return rst;
    }
}
