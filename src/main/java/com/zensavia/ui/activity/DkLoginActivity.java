/*
 * Shows the account login screen, finding its layout and views by name, and posts the entered
 * account and password to the login URL. On success the answer becomes a UserInfo, which is kept
 * as the login. The account and password are then stored as the last ones, the screen closes and
 * the game is told. On failure a toast shows and the screen stays. Type 0 prefills the last stored
 * account and password and, when SDK_DIRECT_LOGIN is on, logs in at once; back reports a cancelled
 * login.
 */
package com.zensavia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.sdk.helper.ResultListenerHelper;
import com.zensavia.sdk.utils.GsonUtils;
import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.b.AccountManager;
import com.zensavia.ui.b.ApiUrls;
import com.zensavia.ui.b.BaseCallback;
import com.zensavia.ui.b.RequestPacket;
import com.zensavia.ui.b.ResultListener;
import com.zensavia.ui.bean.http.login.LoginRequestBean;
import com.zensavia.ui.helper.LoadingDialogHelper;
import com.zensavia.ui.helper.LoginHelper;
import com.zensavia.ui.helper.SpHelper;
import com.zensavia.ui.helper.ToastHelper;
import com.lookballs.request.HttpRequest;
import com.lookballs.request.request.PostRequest;

/**
 * The account login screen.
 */
public class DkLoginActivity extends Activity {

    public static final String TAG = "DkLoginActivity";

    /**
     * Screen type: 0 quick login, 1 account login
     */
    public static final String EXTRA_TYPE = "type";

    private EditText accountText;
    private EditText passwordText;

    public static void openActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, DkLoginActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.getIdByName(this, "layout", "dk_login"));
        accountText = findViewById(ResourcesUtils.getIdByName(this, "id", "dk_login_account"));
        passwordText = findViewById(ResourcesUtils.getIdByName(this, "id", "dk_login_password"));
        findViewById(ResourcesUtils.getIdByName(this, "id", "dk_login_btn")).setOnClickListener(v -> login());

        // Quick login offers the last account that logged in on this device.
        String lastAccount = SpHelper.getString(SpHelper.Key.LAST_ACCOUNT, "");
        // The extra defaults to 1, so a missing type counts as account login. Prefill happens only
        // for type 0 with a stored, non-empty account.
        if (getIntent().getIntExtra(EXTRA_TYPE, 1) == 0 && !TextUtils.isEmpty(lastAccount)) {
            accountText.setText(lastAccount);
            passwordText.setText(SpHelper.getString(SpHelper.Key.LAST_PASSWORD, ""));
            // With direct login on, the stored credentials are sent without waiting for a tap.
            if (SdkConstants.SDK_DIRECT_LOGIN) {
                login();
            }
        }
    }

    private void login() {
        // The account is trimmed but the password is taken as typed, so spaces inside a password
        // are kept.
        final String account = accountText.getText().toString().trim();
        final String password = passwordText.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastHelper.s("请输入账号和密码");
            return;
        }
        SdkLogUtils.i(TAG, "login：" + account);

        AccountManager accountManager = AccountManager.getInstance();
        // Set before the request starts; BaseCallback clears it when either the answer or a
        // failure arrives.
        accountManager.requesting = true;
        LoadingDialogHelper.showLoadingDialog(this, false);
        ResultListener resultListener = new ResultListener() {
            @Override
            public void onSuccess(JsonObject data) {
                UserInfo userInfo = GsonUtils.getGson().fromJson(data, UserInfo.class);
                // True marks a login through this screen; ChannelLoginVerifyResultListener sets it
                // to false for channel logins.
                userInfo.isLoginMode = true;
                LoginHelper.keepLogin(userInfo);
                // Stored only after a successful login, so the next quick login offers credentials
                // the server accepted.
                SpHelper.putString(SpHelper.Key.LAST_ACCOUNT, account);
                SpHelper.putString(SpHelper.Key.LAST_PASSWORD, password);
                finish();
                ResultListenerHelper.loginSuccess(userInfo);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // The screen stays for another try.
                ToastHelper.s(errorMessage);
            }
        };

        String url = ApiUrls.getLoginUrl();
        // The body is the JSON of a LoginRequestBean. RequestPacket turns it into the request
        // params and a sign, and the sign is used only in BaseCallback's failure log.
        RequestPacket requestPacket = new RequestPacket(url, GsonUtils.getGson().toJson(new LoginRequestBean(account, password)));
        PostRequest postRequest = (PostRequest) HttpRequest.post(this)
                .url(url)
                .params(requestPacket.params);
        // BaseCallback parses the answer and calls this listener's onSuccess only for code 0;
        // every other outcome reaches onFailed.
        postRequest.async(new BaseCallback(url, requestPacket.sign, accountManager, resultListener));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes the screen first, and then the game is told the login was cancelled.
        ResultListenerHelper.loginCancel();
    }
}
