package com.zensavia.ui.b;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.helper.SdkParamHelper;
import com.zensavia.ui.helper.SpHelper;

/**
 * Ends init with the startup answer: keeps the startup flag and the server time difference, then
 * init succeeds once every SDK of DK_SDK_LIST is ready.
 */
public class StartupResultListener implements ResultListener {

    /**
     * Code of an init whose SDKs are not all ready
     */
    public static final int CODE_SDK_NOT_READY = -101;

    private final AccountManager accountManager;
    private final Activity activity;

    public StartupResultListener(AccountManager accountManager, Activity activity) {
        this.accountManager = accountManager;
        this.activity = activity;
    }

    @Override
    public void onSuccess(JsonObject data) {
        SpHelper.putInteger(SpHelper.Key.STARTUP_FLAG, 1);
        if (data.has("server_time")) {
            SdkConstants.SERVER_TIME_INTERVAL = data.get("server_time").getAsLong() * 1000 - System.currentTimeMillis();
        }
        if (SdkParamHelper.initAllSdk(activity)) {
            ResultListenerHelper.initSuccess();
        } else {
            ResultListenerHelper.initFail(CODE_SDK_NOT_READY, "SDK初始化未完成");
        }
    }

    @Override
    public void onFailed(int errorCode, String errorMessage) {
        ResultListenerHelper.initFail(errorCode, errorMessage);
    }
}
