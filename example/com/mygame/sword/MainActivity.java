/*
 * Registers one listener per SDK outcome, each of which turns its callback into a text line
 * through show. It then calls init and onCreate on the SDK singleton. Every later Activity
 * callback is forwarded to the singleton after the super call. RESULTS is static and shared by all
 * instances, and Launcher polls it to learn what init produced.
 */
package com.mygame.sword;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TextView;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.InitListener;
import com.zensavia.sdk.core.listener.LoginListener;
import com.zensavia.sdk.core.listener.LogoutListener;
import com.zensavia.sdk.core.listener.PayListener;
import com.zensavia.sdk.core.model.result.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activity: it sets the SDK's listeners, shows and prints what they get, starts the
 * SDK in onCreate and forwards its lifecycle.
 */
public class MainActivity extends Activity {

    /**
     * Every result the game received, in order
     */
    public static final List<String> RESULTS = new ArrayList<>();

    /**
     * Created in onCreate, so a show call before that throws NullPointerException on append.
     */
    private TextView resultView;

    /**
     * Records each result three ways: in RESULTS for Launcher, on standard output, and as a new
     * line of the on-screen text.
     */
    private void show(String result) {
        RESULTS.add(result);
        System.out.println("[game] " + result);
        resultView.append(result + "\n");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultView = new TextView(this);
        setContentView(resultView);
        // The listeners are set before init, so a callback raised while init runs already has a
        // target.
        ZensaVia sdk = ZensaVia.getInstance();
        sdk.setInitListener(new InitListener() {
            @Override
            public void onSuccess() {
                show("init success");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                show("init failed " + errorCode + " " + errorMessage);
            }
        });
        sdk.setLoginListener(new LoginListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null uid is printed as the text null by string concatenation.
                show("login success uid " + userInfo.uid);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                show("login failed " + errorCode + " " + errorMessage);
            }

            @Override
            public void onCancel() {
                show("login cancel");
            }
        });
        sdk.setLogoutListener(new LogoutListener() {
            @Override
            public void onSuccess() {
                show("logout success");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                show("logout failed " + errorCode + " " + errorMessage);
            }
        });
        sdk.setPayListener(new PayListener() {
            @Override
            public void onSuccess() {
                show("pay success");
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                show("pay failed " + errorCode + " " + errorMessage);
            }

            @Override
            public void onCancel() {
                show("pay cancel");
            }
        });
        sdk.setExitGameListener(new ExitGameListener() {
            @Override
            public void onExitGame() {
                show("exit game");
                // Closing the activity here makes its onDestroy forward the SDK's own onDestroy.
                finish();
            }
        });
        // init has to come before onCreate. init loads the plug-ins, and onCreate dispatches only
        // to plug-ins that are already loaded.
        sdk.init(this);
        sdk.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZensaVia.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZensaVia.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZensaVia.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZensaVia.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZensaVia.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZensaVia.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZensaVia.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZensaVia.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZensaVia.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back does not close the activity by itself;
        // closing is left to the exit listener above, which calls finish.
        ZensaVia.getInstance().onBackPressed();
        ZensaVia.getInstance().exitGame();
    }
}
