package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.zensavia.ui.bean.http.UpgradeInfoBean;

/**
 * The upgrade tips screen.
 */
public class DkTipsActivity extends Activity {

    public static final String EXTRA_UPGRADE_INFO = "upgradeInfo";

    public static void openActivity(Activity activity, UpgradeInfoBean upgradeInfoBean, boolean flag, String text) {
        Intent intent = new Intent(activity, DkTipsActivity.class);
        intent.putExtra(EXTRA_UPGRADE_INFO, upgradeInfoBean);
        activity.startActivity(intent);
    }
}
