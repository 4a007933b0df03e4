/*
 * Turns SDK operation outcomes into tracking calls on the DkTrack singleton. Outcome methods build
 * a fresh CustomData holding the success flag under "is_success", with login also adding the user,
 * and send it with a fixed event code through onEvent. Start methods call onStartEvent instead.
 * submitRoleInfoEvent and payStartEvent forward data supplied by the caller, and
 * ResultListenerHelper calls the outcome methods after it notifies listeners.
 */
package com.zensavia.sdk.helper;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.plugin.support.DkTrack;

/**
 * 功能描述： 事件统计帮助类
 */
@NotProguard
public class EventTrackHelper {

    public static void initEvent(boolean isSuccess) {
        CustomData customData = new CustomData();
        customData.put("is_success", isSuccess);
        DkTrack.getInstance().onEvent(1, customData);
    }

    /**
     * Switching account opens start code 3 and a plain login opens code 2, with no data in either
     * case.
     */
    public static void loginStartEvent(boolean isSwitchAccount) {
        if (isSwitchAccount) {
            DkTrack.getInstance().onStartEvent(3, null);
        } else {
            DkTrack.getInstance().onStartEvent(2, null);
        }
    }

    public static void loginEvent(UserInfo userInfo, boolean isSuccess) {
        CustomData customData = new CustomData();
        customData.put("userInfo", userInfo);
        customData.put("is_success", isSuccess);
        // A null userInfo takes the else branch, so a failed login, for which ResultListenerHelper
        // passes null, is always sent as code 3. A successful login whose isLoginMode is true is
        // also sent as 3; only a non-null user with isLoginMode false gets code 2.
        if (userInfo != null && !userInfo.isLoginMode) {
            DkTrack.getInstance().onEvent(2, customData);
        } else {
            DkTrack.getInstance().onEvent(3, customData);
        }
    }

    public static void switchAccountEvent(boolean isSuccess) {
        CustomData customData = new CustomData();
        customData.put("is_success", isSuccess);
        DkTrack.getInstance().onEvent(5, customData);
    }

    public static void logoutEvent(boolean isSuccess) {
        CustomData customData = new CustomData();
        customData.put("is_success", isSuccess);
        DkTrack.getInstance().onEvent(4, customData);
    }

    /**
     * dataType 1 to 4 maps to event codes 6 to 9, so type 3 sends 8. Any other type, or a null
     * roleInfoParams, sends nothing, and the caller's customData is passed on as is.
     */
    public static void submitRoleInfoEvent(CustomData customData, RoleInfoParams roleInfoParams) {
        if (roleInfoParams != null) {
            int type = roleInfoParams.getDataType();
            switch (type) {
                case 1:
                    DkTrack.getInstance().onEvent(6, customData);
                    break;
                case 2:
                    DkTrack.getInstance().onEvent(7, customData);
                    break;
                case 3:
                    DkTrack.getInstance().onEvent(8, customData);
                    break;
                case 4:
                    DkTrack.getInstance().onEvent(9, customData);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * payStartEvent and payEvent share code 10, the first through onStartEvent and the second
     * through onEvent.
     */
    public static void payStartEvent(CustomData customData) {
        DkTrack.getInstance().onStartEvent(10, customData);
    }

    public static void payEvent(boolean isSuccess) {
        CustomData customData = new CustomData();
        customData.put("is_success", isSuccess);
        DkTrack.getInstance().onEvent(10, customData);
    }

}
