/*
 * Sends each SDK operation's outcome to up to three places in a fixed order: the listener the game
 * registered on the Sdk singleton, a log line through SdkLogUtils.openE tagged with the operation,
 * and for most outcomes a tracking event through EventTrackHelper. Every listener lookup is
 * null-checked, so with no listener set the callback is skipped while logging and tracking still
 * run. Init results also update Sdk's init flag, which SdkParamHelper.checkPreconditions reads
 * later. Login results can also call DkUser.extendMethod when SdkConstants.SDK_USE_EXTEND_METHOD
 * is on, and cancel, role-info and mobile-binding outcomes send no tracking event.
 */
package com.zensavia.sdk.helper;

import com.zensavia.sdk.constant.OtherConstants;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.plugin.support.DkUser;
import com.zensavia.sdk.utils.SdkLogUtils;

/**
 * 功能描述： 结果监听帮助类
 */
@NotProguard
public class ResultListenerHelper {

    /**
     * The flag is set before the listener runs, so code inside onSuccess that checks
     * Sdk.getInstance().isInitSuccess() already sees true.
     */
    public static void initSuccess() {
        Sdk.getInstance().setInitSuccess(true);
        if (Sdk.getInstance().getInitListener() != null) {
            Sdk.getInstance().getInitListener().onSuccess();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_INIT, "init success");
        EventTrackHelper.initEvent(true);
    }

    /**
     * Clearing the flag makes later checkPreconditions calls with checkInit set fail with the init
     * toast until initSuccess runs again.
     */
    public static void initFail(int errorCode, String errorMessage) {
        Sdk.getInstance().setInitSuccess(false);
        if (Sdk.getInstance().getInitListener() != null) {
            Sdk.getInstance().getInitListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_INIT, "init fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
        EventTrackHelper.initEvent(false);
    }

    public static void loginSuccess(UserInfo userInfo) {
        if (Sdk.getInstance().getLoginListener() != null) {
            Sdk.getInstance().getLoginListener().onSuccess(userInfo);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_LOGIN, "login success");
        // The tracking event carries the userInfo, whose isLoginMode decides between login codes 2
        // and 3 in EventTrackHelper.loginEvent.
        EventTrackHelper.loginEvent(userInfo, true);
        // The extend hook runs last, after the game's listener and tracking. It learns which
        // outcome happened only through the extendParams constant.
        if (SdkConstants.SDK_USE_EXTEND_METHOD) {
            CustomData customData = new CustomData();
            customData.put("extendParams", OtherConstants.EXTEND_METHOD_PARAM_LOGIN_SUCCESS);
            DkUser.getInstance().extendMethod(customData);
        }
    }

    public static void loginFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getLoginListener() != null) {
            Sdk.getInstance().getLoginListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_LOGIN, "login fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
        // Null is passed for the user, so every login failure is tracked under code 3.
        EventTrackHelper.loginEvent(null, false);
        if (SdkConstants.SDK_USE_EXTEND_METHOD) {
            CustomData customData = new CustomData();
            customData.put("extendParams", OtherConstants.EXTEND_METHOD_PARAM_LOGIN_FAIL);
            DkUser.getInstance().extendMethod(customData);
        }
    }

    /**
     * Cancel only notifies and logs, and unlike success and failure it sends no tracking event.
     */
    public static void loginCancel() {
        if (Sdk.getInstance().getLoginListener() != null) {
            Sdk.getInstance().getLoginListener().onCancel();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_LOGIN, "login cancel");
    }

    public static void paySuccess() {
        if (Sdk.getInstance().getPayListener() != null) {
            Sdk.getInstance().getPayListener().onSuccess();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_PAY, "pay success");
        // Pay outcomes are tracked with event code 10, the same code that payStartEvent opens.
        EventTrackHelper.payEvent(true);
    }

    public static void payFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getPayListener() != null) {
            Sdk.getInstance().getPayListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_PAY, "pay fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
        EventTrackHelper.payEvent(false);
    }

    public static void payCancel() {
        if (Sdk.getInstance().getPayListener() != null) {
            Sdk.getInstance().getPayListener().onCancel();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_PAY, "pay cancel");
    }

    /**
     * Role-info results are not tracked here; EventTrackHelper.submitRoleInfoEvent is the separate
     * tracking path, with codes chosen by data type.
     */
    public static void submitRoleInfoSuccess() {
        if (Sdk.getInstance().getSubmitRoleInfoListener() != null) {
            Sdk.getInstance().getSubmitRoleInfoListener().onSuccess();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_SUBMIT_ROLE_INFO, "submitRoleInfo success");
    }

    public static void submitRoleInfoFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getSubmitRoleInfoListener() != null) {
            Sdk.getInstance().getSubmitRoleInfoListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_SUBMIT_ROLE_INFO, "submitRoleInfo fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
    }

    public static void logoutSuccess() {
        if (Sdk.getInstance().getLogoutListener() != null) {
            Sdk.getInstance().getLogoutListener().onSuccess();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_LOGOUT, "logout success");
        // Logout outcomes are tracked with code 4 and switch-account outcomes with code 5, each
        // with only the success flag.
        EventTrackHelper.logoutEvent(true);
    }

    public static void logoutFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getLogoutListener() != null) {
            Sdk.getInstance().getLogoutListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_LOGOUT, "logout fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
        EventTrackHelper.logoutEvent(false);
    }

    public static void switchAccountSuccess() {
        if (Sdk.getInstance().getSwitchAccountListener() != null) {
            Sdk.getInstance().getSwitchAccountListener().onSuccess();
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_SWITCH_ACCOUNT, "switchAccount success");
        EventTrackHelper.switchAccountEvent(true);
    }

    public static void switchAccountFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getSwitchAccountListener() != null) {
            Sdk.getInstance().getSwitchAccountListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK + OtherConstants.LOG_TAG_CHILD_SWITCH_ACCOUNT, "switchAccount fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
        EventTrackHelper.switchAccountEvent(false);
    }

    /**
     * Mobile binding only calls back and logs; it changes no Sdk state and sends no tracking
     * event.
     */
    public static void bindingMobileSuccess() {
        if (Sdk.getInstance().getBindingMobileListener() != null) {
            Sdk.getInstance().getBindingMobileListener().onSuccess();
        }
        // The log uses only the parent tag, without the child tag that the other operations
        // append.
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK, "isBindingMobile success");
    }

    public static void bindingMobileFail(int errorCode, String errorMessage) {
        if (Sdk.getInstance().getBindingMobileListener() != null) {
            Sdk.getInstance().getBindingMobileListener().onFailed(errorCode, errorMessage);
        }
        SdkLogUtils.openE(OtherConstants.LOG_TAG_SDK_INSERT_CHECK, "isBindingMobile fail：" + "errorCode " + errorCode + " errorMsg " + errorMessage);
    }

}
