package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The account login screen.
 */
public class DkLoginActivity extends Activity {

    /**
     * Screen type: 0 quick login, 1 account login
     */
    public static final String EXTRA_TYPE = "type";

    public static void openActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, DkLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }
}
