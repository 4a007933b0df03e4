package com.zensavia.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.b.ApiUrls;

/**
 * The SDK's web pay screen: the server's pay page, which reports its result through the
 * JavaScript bridge {@link #JS_BRIDGE_NAME}; back cancels the payment.
 */
public class DkWebPayActivity extends Activity {

    public static final String TAG = "DkWebPayActivity";
    public static final String EXTRA_URL_PARAMS = "urlParams";
    public static final String JS_BRIDGE_NAME = "DkPay";

    public static void openActivity(Activity activity, String urlParams) {
        Intent intent = new Intent(activity, DkWebPayActivity.class);
        intent.putExtra(EXTRA_URL_PARAMS, urlParams);
        activity.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.getIdByName(this, "layout", "dk_web_pay"));

        WebView webView = findViewById(ResourcesUtils.getIdByName(this, "id", "dk_web_pay_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new PayBridge(), JS_BRIDGE_NAME);
        String url = ApiUrls.getPayUrl() + "?" + getIntent().getStringExtra(EXTRA_URL_PARAMS);
        SdkLogUtils.i(TAG, "load：" + url);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        ResultListenerHelper.payCancel();
        finish();
    }

    /**
     * What the page calls as DkPay.paySuccess() or DkPay.payFail(code, msg). The page calls it on
     * a thread of its own, so the result is passed on on the UI thread.
     */
    public class PayBridge {

        @JavascriptInterface
        public void paySuccess() {
            runOnUiThread(() -> {
                ResultListenerHelper.paySuccess();
                finish();
            });
        }

        @JavascriptInterface
        public void payFail(int code, String msg) {
            runOnUiThread(() -> {
                ResultListenerHelper.payFail(code, msg);
                finish();
            });
        }
    }
}
