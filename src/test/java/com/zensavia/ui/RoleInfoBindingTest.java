/*
 * Checks role submission and mobile binding for a logged-in user. Roles are submitted through
 * ZensaVia and read back from the server's role map as "roleId:level". Submission is refused
 * locally for a missing server id, dropped when the level has not risen by at least 10 since the
 * last one sent, and failed with a code for bad data or an unknown token. Binding opens a signed
 * web page; the test posts that page's form itself, then expects the binding status to report
 * success.
 */
package com.zensavia.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensavia.SdkTestBase;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.ui.activity.DkWebActivity;
import com.zensavia.ui.b.ApiUrls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoleInfoBindingTest extends SdkTestBase {

    /**
     * Every role uses data type 2 and server s1; only the id and the level change between calls.
     */
    private static RoleInfoParams role(String roleId, int level) {
        RoleInfoParams params = new RoleInfoParams();
        params.setDataType(2);
        params.setServerId("s1");
        params.setServerName("一服");
        params.setRoleId(roleId);
        params.setRoleName("剑客");
        params.setRolePartyName("");
        params.setRoleLevel(level);
        params.setRoleVip("0");
        params.setRoleBalance("0");
        return params;
    }

    /**
     * The roles the stand-in holds for the user, as "roleId:level".
     */
    private List<String> storedRoles() {
        List<String> stored = new ArrayList<>();
        // getOrDefault gives an empty list for a user with no stored roles, so the size checks
        // work before the first submission.
        for (JsonObject role : server.roles.getOrDefault(userInfo.uid, new ArrayList<>())) {
            stored.add(role.get("role_id").getAsString() + ":" + role.get("role_level").getAsInt());
        }
        return stored;
    }

    /**
     * The events are cleared so the wait matches this call's success; the second wait covers a
     * stored role appearing after the success event.
     */
    private void submitAndAwait(RoleInfoParams params, int roleCount) throws InterruptedException {
        events.clear();
        ZensaVia.getInstance().submitRoleInfo(params);
        awaitEvent("role success");
        waitFor(() -> storedRoles().size() >= roleCount);
    }

    @Test
    public void submitRoleInfoIsStoredAndThrottledByLevel() throws Exception {
        initAndLogin("role-player");
        submitAndAwait(role("r1", 1), 1);
        assertEquals(List.of("r1:1"), storedRoles());

        // 5 is less than 10 above the stored 1: dropped; 11 is sent.
        ZensaVia.getInstance().submitRoleInfo(role("r1", 5));
        // Only this submission is waited for, so the count of two also shows that the level 5 one
        // was never stored.
        submitAndAwait(role("r1", 11), 2);

        RoleInfoParams noServer = role("r2", 1);
        noServer.setServerId(null);
        // A null server id is refused with a toast before anything is sent; the toast is checked
        // at once, with no looper idle.
        ZensaVia.getInstance().submitRoleInfo(noServer);
        assertEquals("服务器id不能为空", ShadowToast.getTextOfLatestToast());
        submitAndAwait(role("r3", 1), 3);
        // The refused r2 is never stored, so r3 follows the two r1 entries.
        assertEquals(List.of("r1:1", "r1:11", "r3:1"), storedRoles());
    }

    @Test
    public void submitRoleInfoFailures() throws Exception {
        initAndLogin("role-refused");
        // Empty data through the plugin method fails with -107 and its message.
        ZensaVia.getInstance().invokePluginMethod(0, "submitRoleInfo", new CustomData());
        assertEquals("role failed -107 参数错误", awaitEvent("role failed"));

        events.clear();
        String token = SdkConstants.userToken;
        // An unknown token makes the server answer with the not-logged-in message; the real token
        // is restored in finally.
        SdkConstants.userToken = "unknown";
        try {
            ZensaVia.getInstance().submitRoleInfo(role("r1", 1));
            assertTrue(awaitEvent("role failed").endsWith("未登录，请先登录"));
        } finally {
            SdkConstants.userToken = token;
        }
    }

    @Test
    public void bindingMobileOpensSignedPageAndStatusFollowsIt() throws Exception {
        initAndLogin("bind-player");
        ZensaVia.getInstance().isBindingMobile();
        // Before binding, the status query fails with 1005 and its message.
        assertEquals("binding failed 1005 未绑定手机号", awaitEvent("binding failed"));

        ZensaVia.getInstance().bindingMobile();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DkWebActivity web = Robolectric.buildActivity(DkWebActivity.class, intent).setup().get();
        TextView title = web.findViewById(ResourcesUtils.getIdByName(web, "id", "dk_web_title"));
        assertEquals("绑定手机号", title.getText().toString());
        WebView webView = web.findViewById(ResourcesUtils.getIdByName(web, "id", "dk_web_view"));
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The binding page URL must carry a query with a sign and the current user token.
        assertTrue(loaded, loaded.startsWith(ApiUrls.getBindingMobileUrl() + "?"));
        assertTrue(loaded, loaded.contains("sign=") && loaded.contains("token=" + SdkConstants.userToken));

        // Fill in the page's form as a user would.
        String page = read(new URL(loaded).openConnection());
        // The page's hidden bind code and form action are taken out of its HTML; the action is
        // resolved against the loaded URL, so a relative path works.
        Matcher code = Pattern.compile("name=\"bind_code\" value=\"([^\"]+)\"").matcher(page);
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(page, code.find() && action.find());
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(loaded), action.group(1)).openConnection();
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The form is posted URL-encoded, with the page's code and a mobile number, as the
            // browser would send it.
            out.write(("bind_code=" + code.group(1) + "&mobile=13800138000").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(read(post).contains("绑定成功"));

        events.clear();
        ZensaVia.getInstance().isBindingMobile();
        // After the form is posted, the status query reports success.
        awaitEvent("binding success");

        web.findViewById(ResourcesUtils.getIdByName(web, "id", "dk_web_close")).performClick();
        // The close button finishes the web screen.
        assertTrue(web.isFinishing());
    }

    /**
     * Reads the whole response body as UTF-8 and closes the stream.
     */
    private static String read(java.net.URLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
