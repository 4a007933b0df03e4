/*
 * Configures the analytics library for the app. initSdk first merges developer config into the
 * UMTrackConstants statics, then turns logging on or off and initialises UMConfigure with those
 * values. It then sets automatic page collection and records the start with Sdk. Each call rereads
 * the config and runs the whole sequence again.
 */
package com.zensavia.plugin;

import android.app.Application;
import android.util.Log;

import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.model.CustomData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMTrackInit {

    public static final String LOG_TAG = "UMTrackInit";

    public static void initSdk(Application application) {
        // Must come first, because every UMConfigure call below reads the statics that this fills.
        checkConstants(application);
        // 设置是否输出日志
        UMConfigure.setLogEnabled(UMTrackConstants.UMTRACK_LOG_ENABLED);
        // 友盟初始化sdk
        UMConfigure.init(application,
                UMTrackConstants.UMTRACK_APP_KEY,//友盟后台注册的应用appkey
                UMTrackConstants.UMTRACK_CHANNEL,//渠道
                1,//设备类型：手机
                UMTrackConstants.UMTRACK_PUSH_SECRET//推送密钥
        );
        // 设置页面采集模式为自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 记录打点
        Sdk.getInstance().addInitSdk(application, UMTrackConstants.SDK_NAME_UM, 1);
        Log.i(LOG_TAG, "initSdk");
    }

    /**
     * 检查参数，用于后续初始化sdk配置信息
     * @param application
     */
    private static void checkConstants(Application application) {
        CustomData customData = Sdk.getInstance().getDeveloperInfo(application);
        // With no developer config, all four settings keep their current values, which are the
        // defaults unless set earlier.
        if (null != customData){
            if (customData.contains("UMTRACK_APP_KEY")){
                // Each key is copied only when present, so an absent key leaves its earlier value
                // in place rather than clearing it.
                UMTrackConstants.UMTRACK_APP_KEY = customData.getString("UMTRACK_APP_KEY");
            }
            if (customData.contains("UMTRACK_CHANNEL")){
                UMTrackConstants.UMTRACK_CHANNEL = customData.getString("UMTRACK_CHANNEL");
            }
            if (customData.contains("UMTRACK_PUSH_SECRET")){
                UMTrackConstants.UMTRACK_PUSH_SECRET = customData.getString("UMTRACK_PUSH_SECRET");
            }
            if (customData.contains("UMTRACK_LOG_ENABLED")){
                // Only the exact string "1" turns logging on; "true", "0" or any other present
                // value sets it to false.
                UMTrackConstants.UMTRACK_LOG_ENABLED = "1".equals(customData.getString("UMTRACK_LOG_ENABLED"));
            }
        }
        // Logs the merged values, after every override has been applied.
        UMTrackConstants.paramsToString(LOG_TAG);
    }
}
