/*
 * Robolectric base for SDK tests. Before each test it starts a DkServer, points
 * SdkConstants.SDK_BASE_URL at it, clears any login and installs listeners that record events.
 * After each test it stops the server and restores the URL. Tests drive the SDK through ZensaVia
 * and then call waitFor or awaitEvent, which pump the main looper so callbacks posted there run.
 * initAndLogin builds on initSdk to reach a logged-in state.
 */
package com.zensavia;

import android.app.Activity;
import android.os.Looper;

import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.listener.BindingMobileListener;
import com.zensavia.sdk.core.listener.ExitGameListener;
import com.zensavia.sdk.core.listener.InitListener;
import com.zensavia.sdk.core.listener.LoginListener;
import com.zensavia.sdk.core.listener.LogoutListener;
import com.zensavia.sdk.core.listener.PayListener;
import com.zensavia.sdk.core.listener.SubmitRoleInfoListener;
import com.zensavia.sdk.core.listener.SwitchAccountListener;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.result.UserInfo;
import com.zensavia.server.DkServer;
import com.zensavia.ui.helper.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server stand-in, with every SDK listener recording what it gets
 * in {@link #events} ("init success", "login failed 1004 ...", ...).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected DkServer server;
    protected Activity activity;
    /**
     * Only initAndLogin clears it, so it grows through the whole test. awaitEvent takes the first
     * matching entry, so an earlier event can answer a later wait unless the list is cleared.
     */
    protected final List<String> events = new ArrayList<>();
    /**
     * Set by the login listener on each login success and returned by initAndLogin.
     */
    protected UserInfo userInfo;
    /**
     * The SDK base URL from before this test, put back in stopServer.
     */
    private String baseUrl;

    @Before
    public void startServer() throws Exception {
        // Built with the same client id and key that RequestPacket signs with.
        server = new DkServer(SdkConstants.DK_CLIENTID, SdkConstants.DK_CLIENTKEY).start(0);
        baseUrl = SdkConstants.SDK_BASE_URL;
        // Swapped before any SDK call in the test, so its requests go to this server. The old
        // value was saved just before so it can be restored.
        SdkConstants.SDK_BASE_URL = server.getBaseUrl();
        // Login state lives in statics, AccountManager and SdkConstants.userToken, so it would
        // otherwise carry over from the previous test.
        LoginHelper.clearLogin();
        // Installed per test because each listener writes into this instance's events and
        // userInfo.
        setListeners();
    }

    @After
    public void stopServer() {
        server.stop();
        SdkConstants.SDK_BASE_URL = baseUrl;
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most.
     */
    protected void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep each make the 10 s limit. Each round runs the tasks queued
        // on the main looper so callbacks posted there are delivered.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop so a condition met in the last round passes. On timeout
        // the message lists every recorded event.
        assertTrue("timed out; events: " + events, condition.getAsBoolean());
    }

    /**
     * Waits until an event starting with the prefix arrives, and returns it.
     */
    protected String awaitEvent(String prefix) throws InterruptedException {
        waitFor(() -> events.stream().anyMatch(e -> e.startsWith(prefix)));
        // The wait has already proved a match, so get() cannot throw. When several entries match,
        // the earliest is returned.
        return events.stream().filter(e -> e.startsWith(prefix)).findFirst().get();
    }

    /**
     * Starts an activity and inits the SDK on it, as a game does.
     */
    protected void initSdk() throws InterruptedException {
        // setup() takes the activity through create, start and resume, so it is ready to show
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZensaVia.getInstance().init(activity);
        // If init reports failure instead, for example "init failed -101 SDK初始化未完成" when not every
        // SDK is ready, the wait times out and fails the test.
        awaitEvent("init success");
    }

    /**
     * Inits the SDK and logs in through channelLogin.
     */
    protected UserInfo initAndLogin(String openid) throws InterruptedException {
        initSdk();
        CustomData data = new CustomData();
        data.put("openid", openid);
        data.put("userfrom", "test");
        // Called through invokePluginMethod with index 0, as a game would call it. The result
        // arrives on the login listener as "login success" or "login failed" with code and
        // message.
        ZensaVia.getInstance().invokePluginMethod(0, "channelLogin", data);
        awaitEvent("login success");
        // Cleared so the test's own waits cannot match init or login events left from setup.
        events.clear();
        return userInfo;
    }

    /**
     * Replaces every listener the SDK calls with one that appends a fixed prefix, plus code and
     * message on failure, so tests can match exact text.
     */
    private void setListeners() {
        Sdk sdk = Sdk.getInstance();
        sdk.setInitListener(new InitListener() {
            public void onSuccess() { events.add("init success"); }
            public void onFailed(int code, String msg) { events.add("init failed " + code + " " + msg); }
        });
        sdk.setLoginListener(new LoginListener() {
            // userInfo is stored before the event is added, so once awaitEvent sees "login
            // success" the field is already set.
            public void onSuccess(UserInfo info) { userInfo = info; events.add("login success"); }
            public void onFailed(int code, String msg) { events.add("login failed " + code + " " + msg); }
            public void onCancel() { events.add("login cancel"); }
        });
        sdk.setLogoutListener(new LogoutListener() {
            public void onSuccess() { events.add("logout success"); }
            public void onFailed(int code, String msg) { events.add("logout failed " + code + " " + msg); }
        });
        sdk.setSwitchAccountListener(new SwitchAccountListener() {
            public void onSuccess() { events.add("switch success"); }
            public void onFailed(int code, String msg) { events.add("switch failed " + code + " " + msg); }
        });
        sdk.setPayListener(new PayListener() {
            public void onSuccess() { events.add("pay success"); }
            public void onFailed(int code, String msg) { events.add("pay failed " + code + " " + msg); }
            public void onCancel() { events.add("pay cancel"); }
        });
        sdk.setSubmitRoleInfoListener(new SubmitRoleInfoListener() {
            public void onSuccess() { events.add("role success"); }
            public void onFailed(int code, String msg) { events.add("role failed " + code + " " + msg); }
        });
        sdk.setBindingMobileListener(new BindingMobileListener() {
            public void onSuccess() { events.add("binding success"); }
            public void onFailed(int code, String msg) { events.add("binding failed " + code + " " + msg); }
        });
        sdk.setExitGameListener(new ExitGameListener() {
            public void onExitGame() { events.add("exit game"); }
        });
    }
}
