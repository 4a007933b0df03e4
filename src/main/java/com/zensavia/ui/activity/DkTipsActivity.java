package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.ui.bean.http.UpgradeInfoBean;

/**
 * The upgrade tips screen: the new version's name and content, an update button that opens the
 * download URL, and a cancel button that a forced upgrade (isForce 1) hides; a forced one also
 * stays on back.
 */
public class DkTipsActivity extends Activity {

    public static final String EXTRA_UPGRADE_INFO = "upgradeInfo";

    private UpgradeInfoBean upgradeInfoBean;

    /**
     * flag and text are what the caller passes along (checkUpgrade gives false and ""); this
     * screen does not read them.
     */
    public static void openActivity(Activity activity, UpgradeInfoBean upgradeInfoBean, boolean flag, String text) {
        Intent intent = new Intent(activity, DkTipsActivity.class);
        intent.putExtra(EXTRA_UPGRADE_INFO, upgradeInfoBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.getIdByName(this, "layout", "dk_tips"));
        upgradeInfoBean = (UpgradeInfoBean) getIntent().getSerializableExtra(EXTRA_UPGRADE_INFO);

        ((TextView) findView("dk_tips_version")).setText(upgradeInfoBean.getVersionName());
        ((TextView) findView("dk_tips_content")).setText(upgradeInfoBean.getVersionContent());
        findView("dk_tips_update").setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeInfoBean.getDownloadUrl()))));
        View cancel = findView("dk_tips_cancel");
        cancel.setVisibility(isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
    }

    private View findView(String name) {
        return findViewById(ResourcesUtils.getIdByName(this, "id", name));
    }

    private boolean isForce() {
        return upgradeInfoBean.getIsForce() == 1;
    }

    @Override
    public void onBackPressed() {
        if (!isForce()) {
            super.onBackPressed();
        }
    }
}
