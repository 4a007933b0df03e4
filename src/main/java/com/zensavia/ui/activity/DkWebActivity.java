/*
 * Opens a web page under a title bar with a close button. The URL, title and query text come from
 * intent extras. The URL and query are joined with "?", so a URL ending in /help with params a=1
 * loads .../help?a=1. JavaScript is enabled, and the close button only finishes the screen.
 */
package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zensavia.sdk.utils.ResourcesUtils;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.getIdByName(this, "layout", "dk_web"));

        Intent intent = getIntent();
        TextView titleView = findViewById(ResourcesUtils.getIdByName(this, "id", "dk_web_title"));
        titleView.setText(intent.getStringExtra(EXTRA_TITLE));
        // Close only finishes the screen, and back keeps the default Activity behaviour, so
        // nothing is reported to any listener.
        findViewById(ResourcesUtils.getIdByName(this, "id", "dk_web_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(ResourcesUtils.getIdByName(this, "id", "dk_web_view"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this screen, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // The caller must pass params without a leading "?", because one is added here.
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) + "?" + intent.getStringExtra(EXTRA_URL_PARAMS));
    }
}
