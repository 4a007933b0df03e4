/*
 * Checks login flows through DkLoginActivity: account login, local and server refusals, back to
 * cancel, quick and direct login, logout, switching accounts and channel login. Each flow calls a
 * ZensaVia method, takes the login intent it starts from the inherited activity, builds the screen
 * from that intent, fills the named fields and clicks the button. Results are read from the events
 * list, userInfo, LoginHelper and the server's user map. The quick and direct flags are static, so
 * the one test that changes them restores them in finally.
 */
package com.zensavia.ui;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zensavia.SdkTestBase;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.plugin.PluginFactory;
import com.zensavia.sdk.plugin.impl.IPlugin;
import com.zensavia.server.DkServer;
import com.zensavia.ui.activity.DkLoginActivity;
import com.zensavia.ui.helper.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends SdkTestBase {

    /** Calls login and starts the screen it asks for. */
    private DkLoginActivity openLogin(int type) {
        // login must start exactly one login screen, which startLogin then consumes.
        ZensaVia.getInstance().login();
        return startLogin(type);
    }

    private DkLoginActivity openLogin() {
        // The default screen type is 0 when quick login is on and 1 when it is off.
        return openLogin(SdkConstants.SDK_QUICK_LOGIN ? 0 : 1);
    }

    private DkLoginActivity startLogin(int type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once and calls must pair up.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DkLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing type extra fail the check.
        assertEquals(type, intent.getIntExtra(DkLoginActivity.EXTRA_TYPE, -1));
        // setup runs create, start and resume, so the views exist before fields are looked up.
        return Robolectric.buildActivity(DkLoginActivity.class, intent).setup().get();
    }

    private EditText field(DkLoginActivity screen, String name) {
        // View ids are looked up by resource name at run time.
        return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
    }

    private void submit(DkLoginActivity screen, String account, String password) {
        field(screen, "dk_login_account").setText(account);
        field(screen, "dk_login_password").setText(password);
        screen.findViewById(screen.getResources().getIdentifier("dk_login_btn", "id", screen.getPackageName())).performClick();
    }

    @Test
    public void accountLoginReachesListenerWithUser() throws Exception {
        initSdk();
        DkLoginActivity screen = openLogin();
        submit(screen, "alice", "pw1");
        awaitEvent("login success");
        DkServer.User user = server.users.get("alice");
        assertEquals(user.uid, userInfo.uid);
        assertEquals(user.token, userInfo.token);
        // isLoginMode is true for an account login, unlike the channel login further down.
        assertTrue(userInfo.isLoginMode);
        assertTrue(LoginHelper.isLogin());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedOrEmptyLoginKeepsScreenAndBackCancels() throws Exception {
        initSdk();
        // Logging bob in once creates his account with the password "right", so the wrong password
        // below is refused by the server rather than being unknown.
        submit(openLogin(), "bob", "right");
        awaitEvent("login success");
        events.clear();

        DkLoginActivity screen = openLogin();
        // An empty password is rejected on the device with a toast, so nothing reaches the server.
        submit(screen, "carol", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        submit(screen, "bob", "wrong");
        // The server's refusal arrives asynchronously, so the check polls for its toast.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused attempt creates an account, closes the screen, logs in or sends an
        // event.
        assertFalse(server.users.containsKey("carol"));
        assertFalse(screen.isFinishing());
        assertFalse(LoginHelper.isLogin());
        assertTrue(events.isEmpty());

        // Back sends only the cancel event and closes the screen.
        screen.onBackPressed();
        assertEquals("[login cancel]", events.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quickLoginFillsLastAccountAndDirectLoginSendsIt() throws Exception {
        // Both static flags are saved here and restored in finally, since this test changes them.
        boolean quick = SdkConstants.SDK_QUICK_LOGIN, direct = SdkConstants.SDK_DIRECT_LOGIN;
        try {
            initSdk();
            ZensaVia.getInstance().setQuickLogin(true);
            ZensaVia.getInstance().setDirectLogin(true);
            DkLoginActivity screen = openLogin(0);
            // With no earlier login the quick screen starts with an empty account field.
            assertEquals("", field(screen, "dk_login_account").getText().toString());
            submit(screen, "dave", "pw4");
            awaitEvent("login success");
            events.clear();

            ZensaVia.getInstance().setQuickLogin(false);
            // With quick login off the type 1 screen does not show the saved account.
            assertEquals("", field(openLogin(1), "dk_login_account").getText().toString());
            ZensaVia.getInstance().setQuickLogin(true);
            ZensaVia.getInstance().setDirectLogin(false);
            screen = openLogin(0);
            // Quick login without direct login fills in the last account and password but leaves
            // the user logged out.
            assertEquals("dave", field(screen, "dk_login_account").getText().toString());
            assertEquals("pw4", field(screen, "dk_login_password").getText().toString());
            assertFalse(LoginHelper.isLogin());

            ZensaVia.getInstance().setDirectLogin(true);
            // With direct login on, opening the quick screen logs in with the saved account
            // without a click and closes the screen.
            screen = openLogin(0);
            awaitEvent("login success");
            assertEquals(server.users.get("dave").token, SdkConstants.userToken);
            assertTrue(screen.isFinishing());
        } finally {
            SdkConstants.SDK_QUICK_LOGIN = quick;
            SdkConstants.SDK_DIRECT_LOGIN = direct;
        }
    }

    @Test
    public void logoutAndSwitchAccountClearLogin() throws Exception {
        initSdk();
        events.clear();
        ZensaVia.getInstance().logout();
        ZensaVia.getInstance().switchAccount();
        // Without a login both calls only show the toast; the idle lets it appear.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        initAndLogin("p1");
        // initAndLogin leaves the user logged in, so logout now succeeds and clears the login.
        ZensaVia.getInstance().logout();
        assertEquals("[logout success]", events.toString());
        assertFalse(LoginHelper.isLogin());

        initAndLogin("p2");
        CustomData[] tracked = new CustomData[1];
        // A plugin under type 9 that supports only onEvent captures the event data sent for event
        // id 5 during the switch.
        PluginFactory.getInstance().addPlugin(9, new IPlugin() {
            public boolean isSupportMethod(String method) { return method.equals("onEvent"); }

            public Object invokeMethod(String method, CustomData data) {
                if (Integer.valueOf(5).equals(data.get("eventId"))) tracked[0] = (CustomData) data.get("eventData");
                return null;
            }
        });
        // switchAccount logs out, sends its success event with is_success true and starts a type 1
        // login screen, which is used next.
        ZensaVia.getInstance().switchAccount();
        assertEquals("[switch success]", events.toString());
        assertEquals(true, tracked[0].get("is_success"));
        assertFalse(LoginHelper.isLogin());
        submit(startLogin(1), "erin", "pw5");
        awaitEvent("login success");
        assertEquals(server.users.get("erin").uid, userInfo.uid);
    }

    @Test
    public void channelLoginAndVerify() throws Exception {
        String uid = initAndLogin("p3").uid;
        // initAndLogin logs in through the channel, so the server keys the user as "third:test:"
        // plus the name, and the login is not an account login.
        assertEquals(server.users.get("third:test:p3").uid, uid);
        assertFalse(userInfo.isLoginMode);

        CustomData data = new CustomData();
        data.put("channel_json_data", "{\"sid\":\"s1\"}");
        // Channel verification sends the channel JSON, and the server keys the resulting user as
        // "channel:" plus that JSON.
        ZensaVia.getInstance().invokePluginMethod(0, "channelLoginVerify", data);
        awaitEvent("login success");
        assertEquals(server.users.get("channel:{\"sid\":\"s1\"}").token, SdkConstants.userToken);

        events.clear();
        ZensaVia.getInstance().invokePluginMethod(0, "channelLoginVerify", null);
        ZensaVia.getInstance().invokePluginMethod(0, "channelLogin", null);
        // Null data to either method fails with -107 before any request, and the two events keep
        // call order.
        assertEquals("[login failed -107 参数错误, login failed -107 参数错误]", events.toString());
    }
}
