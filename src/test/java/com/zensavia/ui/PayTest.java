/*
 * Checks payment: the web pay screen and the order it creates, results from the page's JavaScript
 * bridge, test-pay pricing, parameter and login checks, channel pay orders and queries, error log
 * reports and upgrade tips. Pay calls start DkWebPayActivity from the inherited activity;
 * payScreen builds it from that intent, and loadOrder opens the WebView's last URL itself, so the
 * server records the order the page would create. The bridge helper then plays the page's
 * callbacks, and results are read from the events list. Most tests call initAndLogin first, since
 * pay requires a login.
 */
package com.zensavia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensavia.SdkTestBase;
import com.zensavia.sdk.ZensaVia;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.core.model.param.RoleInfoParams;
import com.zensavia.sdk.core.model.param.UpgradeInfoParams;
import com.zensavia.sdk.plugin.PluginFactory;
import com.zensavia.sdk.plugin.impl.IPlugin;
import com.zensavia.sdk.plugin.support.DkUpdate;
import com.zensavia.sdk.utils.ResourcesUtils;
import com.zensavia.server.DkServer;
import com.zensavia.ui.activity.DkTipsActivity;
import com.zensavia.ui.activity.DkWebPayActivity;
import com.zensavia.ui.b.ApiUrls;
import com.zensavia.ui.helper.LoginHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends SdkTestBase {

    /**
     * Every field is fixed except the order id, so a null id can exercise the check on it; the
     * price 6.5 later appears as the order amount "6.5".
     */
    private static PayParams payParams(String orderId) {
        RoleInfoParams role = new RoleInfoParams();
        role.setServerId("s1");
        role.setServerName("一服");
        role.setRoleId("r1");
        role.setRoleName("剑客");
        role.setRolePartyName("");
        role.setRoleLevel(10);
        role.setRoleVip("0");
        role.setRoleBalance("0");
        PayParams params = new PayParams();
        params.setOrderId(orderId);
        params.setPrice(6.5f);
        params.setCount(1);
        params.setProductId("p1");
        params.setProductName("元宝");
        params.setExtension("ext");
        params.setRoleInfo(role);
        return params;
    }

    /** The pay screen the last call started, created from its intent. */
    private DkWebPayActivity payScreen() {
        // Takes, and so consumes, the next started intent; it must be the pay screen, which is
        // built through setup so its WebView has loaded.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DkWebPayActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DkWebPayActivity.class, intent).setup().get();
    }

    private static WebView webView(Activity screen) {
        return screen.findViewById(ResourcesUtils.getIdByName(screen, "id", "dk_web_pay_webview"));
    }

    /** Opens the screen's page on the stand-in, as its WebView would, and returns the order it recorded. */
    private DkServer.Order loadOrder(DkWebPayActivity screen) throws Exception {
        // Robolectric's WebView only records the URL, so the test fetches it itself; the URL must
        // be the pay address with a query string that carries a sign.
        String url = shadowOf(webView(screen)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(ApiUrls.getPayUrl() + "?") && url.contains("sign="));
        try (InputStream in = new URL(url).openStream()) {
            // The page must report the order as not yet paid.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("未支付"));
        }
        // Exactly one order must exist, so callers that reach this a second time in a test clear
        // the orders first.
        assertEquals(1, server.orders.size());
        return server.orders.values().iterator().next();
    }

    private void bridge(Activity screen, boolean success) {
        // The bridge is fetched from the WebView under JS_BRIDGE_NAME and called as the page
        // script would call it.
        DkWebPayActivity.PayBridge bridge = (DkWebPayActivity.PayBridge)
                shadowOf(webView(screen)).getJavascriptInterface(DkWebPayActivity.JS_BRIDGE_NAME);
        if (success) {
            bridge.paySuccess();
        } else {
            // The code 3 and its message appear in the event as "pay failed 3 " followed by the
            // message.
            bridge.payFail(3, "余额不足");
        }
        // Idling the main looper delivers the result events that the bridge calls post.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void payOpensWebPayAndReportsItsResult() throws Exception {
        initAndLogin("payer");
        ZensaVia.getInstance().pay(payParams("cp-1"));
        DkWebPayActivity screen = payScreen();
        DkServer.Order order = loadOrder(screen);
        // The order keeps the game's order id, the amount as text and the logged-in user's uid.
        assertEquals("cp-1", order.cpOrderId);
        assertEquals("6.5", order.amount);
        assertEquals(userInfo.uid, order.uid);
        bridge(screen, true);
        assertEquals("[pay success]", events.toString());
        // A successful payment sends one event and closes the screen.
        assertTrue(screen.isFinishing());

        ZensaVia.getInstance().pay(payParams("cp-2"));
        screen = payScreen();
        bridge(screen, false);
        ZensaVia.getInstance().pay(payParams("cp-3"));
        Activity back = payScreen();
        back.onBackPressed();
        // Events build up in order: success, then failure with its code, then cancel from the back
        // button on the third screen.
        assertEquals("[pay success, pay failed 3 余额不足, pay cancel]", events.toString());
        assertTrue(screen.isFinishing() && back.isFinishing());
    }

    @Test
    public void payParamsAndLoginAreChecked() throws Exception {
        initAndLogin("payer");
        // Test-pay mode replaces the price and exchange rate with the SdkConstants values; it is
        // switched off in finally.
        SdkConstants.SDK_TEST_PAY = true;
        try {
            ZensaVia.getInstance().pay(payParams("cp-1"));
            JsonObject orderinfo = loadOrder(payScreen()).orderinfo;
            // A delta of 0 asks for the exact test price.
            assertEquals(SdkConstants.SDK_TEST_PAY_PRICE, orderinfo.get("product_price").getAsFloat(), 0);
            assertEquals(SdkConstants.SDK_TEST_PAY_EXCHANGE_RATE, orderinfo.get("exchange_rate").getAsInt());
        } finally {
            SdkConstants.SDK_TEST_PAY = false;
        }

        ZensaVia.getInstance().pay(payParams(null));
        shadowOf(Looper.getMainLooper()).idle();
        // A null order id is refused with a toast before any screen starts.
        assertEquals("订单id不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // After clearing the login, pay shows the not-logged-in toast, starts nothing and sends no
        // event.
        LoginHelper.clearLogin();
        ZensaVia.getInstance().pay(payParams("cp-2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未登录，请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(events.isEmpty());
    }

    @Test
    public void channelPayOrderAndQuery() throws Exception {
        initAndLogin("payer");
        List<CustomData> channelPays = new ArrayList<>();
        // This type 2 plugin supports only channelPay and records each CustomData it gets.
        PluginFactory.getInstance().addPlugin(2, new IPlugin() {
            public boolean isSupportMethod(String methodName) { return methodName.equals("channelPay"); }
            public Object invokeMethod(String method, CustomData customData) { return channelPays.add(customData); }
        });
        PayParams params = payParams("cp-1");
        CustomData data = new CustomData();
        data.put("payParams", params);
        data.put("channel_json_data", "{\"sku\":\"gem\"}");
        // channelPayOrder creates an order on the server and then calls channelPay with its id,
        // the amount, the channel JSON and the same PayParams object.
        ZensaVia.getInstance().invokePluginMethod(0, "channelPayOrder", data);
        waitFor(() -> !channelPays.isEmpty());
        CustomData channelPay = channelPays.get(0);
        DkServer.Order order = server.orders.get(channelPay.getString("order_id"));
        assertEquals("cp-1", order.cpOrderId);
        assertEquals("6.5", channelPay.getString("amount"));
        assertEquals("{\"sku\":\"gem\"}", channelPay.getString("channel_json_data"));
        assertSame(params, channelPay.get("payParams"));

        CustomData query = new CustomData();
        query.put("order_id", order.orderId);
        ZensaVia.getInstance().invokePluginMethod(0, "channelPayQuery", query);
        // Before payment the query fails with 1006 and a message; after markPaid the same query
        // succeeds.
        assertEquals("pay failed 1006 订单未支付", awaitEvent("pay"));
        server.markPaid(order.orderId);
        ZensaVia.getInstance().invokePluginMethod(0, "channelPayQuery", query);
        awaitEvent("pay success");

        // With the server's pay switch on, the same call opens the web pay screen instead, and
        // channelPay is not called again.
        server.paySwitch = true;
        ZensaVia.getInstance().invokePluginMethod(0, "channelPayOrder", data);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, channelPays.size());
        // The orders are cleared so that loadOrder's single-order check sees only the order the
        // page creates.
        server.orders.clear();
        assertEquals("cp-1", loadOrder(payScreen()).cpOrderId);
    }

    @Test
    public void reportErrorLogReachesServer() throws Exception {
        initSdk();
        // The arguments are code, message, remarks and URL; the server receives the remarks with
        // "CP_REPORT#" in front.
        ZensaVia.getInstance().reportErrorLog("500", "timeout", "login", "http://game/api");
        waitFor(() -> !server.errorLogs.isEmpty());
        JsonObject log = server.errorLogs.get(0);
        assertEquals("timeout", log.get("message").getAsString());
        assertEquals("500", log.get("code").getAsString());
        assertEquals("CP_REPORT#login", log.get("remarks").getAsString());
        assertEquals("http://game/api", log.get("url").getAsString());
    }

    /**
     * Returns the built tips screen, or null when checkUpgrade started no activity.
     */
    private DkTipsActivity checkUpgrade(int isForce) {
        UpgradeInfoParams params = new UpgradeInfoParams();
        params.setDownloadUrl("http://127.0.0.1/game.apk");
        params.setVersionName("2.0.0");
        params.setVersionContent("新地图");
        params.setIsForce(isForce);
        DkUpdate.getInstance().checkUpgrade(params);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(DkTipsActivity.class, intent).setup().get();
    }

    private static View view(Activity screen, String name) {
        return screen.findViewById(ResourcesUtils.getIdByName(screen, "id", name));
    }

    @Test
    public void checkUpgradeShowsTips() throws Exception {
        initSdk();
        DkTipsActivity tips = checkUpgrade(0);
        assertEquals("2.0.0", ((TextView) view(tips, "dk_tips_version")).getText().toString());
        assertEquals("新地图", ((TextView) view(tips, "dk_tips_content")).getText().toString());
        view(tips, "dk_tips_update").performClick();
        // The update button starts an ACTION_VIEW intent for the download URL.
        Intent download = shadowOf(tips).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/game.apk", download.getDataString());
        view(tips, "dk_tips_cancel").performClick();
        assertTrue(tips.isFinishing());

        DkTipsActivity forced = checkUpgrade(1);
        // A forced upgrade hides the cancel button and ignores back, so the screen stays open.
        assertEquals(View.GONE, view(forced, "dk_tips_cancel").getVisibility());
        forced.onBackPressed();
        assertFalse(forced.isFinishing());

        // An isForce of -1 starts no tips screen.
        assertNull(checkUpgrade(-1));
    }
}
