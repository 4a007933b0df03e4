package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * A web page of the SDK's server under a bar with its title and a close control.
 */
public class DkWebActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL_PARAMS = "urlParams";

    public static void openActivity(Activity activity, String url, String title, String urlParams) {
        Intent intent = new Intent(activity, DkWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL_PARAMS, urlParams);
        activity.startActivity(intent);
    }
}
