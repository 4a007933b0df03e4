package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * The SDK's web pay screen.
 */
public class DkWebPayActivity extends Activity {

    public static final String EXTRA_URL_PARAMS = "urlParams";

    public static void openActivity(Activity activity, String urlParams) {
        Intent intent = new Intent(activity, DkWebPayActivity.class);
        intent.putExtra(EXTRA_URL_PARAMS, urlParams);
        activity.startActivity(intent);
    }
}
