/*
 * Checks the ZensaVia facade and its plugin routing. Recording plugins are placed in
 * PluginFactory, and each facade call or activity lifecycle call must reach them with its
 * arguments packed into CustomData under fixed keys. It also covers exitGame, which shows a
 * confirm dialog unless it is passed false. initSdk must run first, so the default plugin is
 * loaded and a startup has been recorded.
 */
package com.zensavia.sdk;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.zensavia.SdkTestBase;
import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.JfPayParams;
import com.zensavia.sdk.core.model.param.ShareParams;
import com.zensavia.sdk.plugin.PluginFactory;
import com.zensavia.sdk.plugin.impl.IPlugin;
import com.zensavia.sdk.plugin.support.DkAd;
import com.zensavia.sdk.plugin.support.DkJfPay;
import com.zensavia.sdk.plugin.support.DkPush;
import com.zensavia.sdk.plugin.support.DkShare;
import com.zensavia.sdk.plugin.support.DkTrack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SdkCoreTest extends SdkTestBase {

    /**
     * Supports every method, and stores the latest CustomData under each method name; a
     * LinkedHashMap keeps the order in which names first arrive, and a repeated name keeps its
     * place while its data is replaced.
     */
    static class Recorder implements IPlugin {
        final Map<String, CustomData> calls = new LinkedHashMap<>();

        public boolean isSupportMethod(String methodName) { return true; }

        public Object invokeMethod(String method, CustomData customData) {
            calls.put(method, customData);
            return null;
        }

        /**
         * Throws NullPointerException if the method was never called, so a missing forward fails
         * the test straight away.
         */
        Object arg(String method, String key) { return calls.get(method).get(key); }
    }

    @Test
    public void pluginsGetFacadeAndLifecycleCalls() throws Exception {
        initSdk();
        ZensaVia sdk = ZensaVia.getInstance();
        assertTrue(sdk.isLoadedPlugin(0) && sdk.isSupportPluginMethod(0, "login"));
        // initSdk already sent one startup, so a second recorded startup shows that this direct
        // plugin call reached the server.
        sdk.invokePluginMethod(0, "startup", null);
        waitFor(() -> server.startups.size() == 2);

        Recorder rec = new Recorder();
        // The same recorder is registered under five plugin types, so each facade below reaches it
        // whichever type it looks up.
        for (int type : new int[]{3, 4, 6, 8, 9}) {
            PluginFactory.getInstance().addPlugin(type, rec);
        }
        ShareParams share = new ShareParams();
        JfPayParams jfPay = new JfPayParams();
        DkShare.getInstance().share(share);
        DkPush.getInstance().addTag("vip");
        DkAd.getInstance().loadAd(2);
        DkJfPay.getInstance().pay(jfPay);
        DkTrack.getInstance().onCustomEvent("open", null);
        // Each facade must put its argument unchanged under the expected key; the params objects
        // compare by identity, and the ad type is boxed to 2.
        assertEquals(Arrays.asList(share, "vip", 2, jfPay, "open"), Arrays.asList(rec.arg("share", "shareParams"),
                rec.arg("addTag", "tag"), rec.arg("loadAd", "adType"), rec.arg("pay", "payParams"),
                rec.arg("onCustomEvent", "eventType")));

        // The map is emptied so its key order reflects only the lifecycle calls below.
        rec.calls.clear();
        Bundle state = new Bundle();
        Intent intent = new Intent();
        Configuration config = new Configuration();
        sdk.onCreate(state);
        sdk.onStart();
        sdk.onResume();
        sdk.onPause();
        sdk.onStop();
        sdk.onRestart();
        sdk.onDestroy();
        sdk.onNewIntent(intent);
        sdk.onConfigurationChanged(config);
        sdk.onActivityResult(7, 8, intent);
        sdk.onBackPressed();
        // The key order equals the call order, so each of the eleven lifecycle methods is
        // forwarded once and in sequence.
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onActivityResult", "onBackPressed"),
                new ArrayList<>(rec.calls.keySet()));
        // The request and result codes arrive boxed as Integer, so they compare equal to 7 and 8.
        assertEquals(Arrays.asList(state, intent, config, 7, 8), Arrays.asList(rec.arg("onCreate", "savedInstanceState"),
                rec.arg("onNewIntent", "intent"), rec.arg("onConfigurationChanged", "newConfig"),
                rec.arg("onActivityResult", "requestCode"), rec.arg("onActivityResult", "resultCode")));
    }

    @Test
    public void exitGameAsksThePlayerUnlessDirect() throws Exception {
        initSdk();
        events.clear();
        ZensaVia.getInstance().exitGame();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Without an argument, exitGame only shows a dialog; no event is sent until the player
        // confirms.
        assertTrue(dialog.isShowing() && events.isEmpty());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper delivers the event posted by the button's click handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("exit game"), events);

        ZensaVia.getInstance().exitGame(false);
        // With false no new dialog appears, since the latest dialog is still the old one, and the
        // exit event follows at once.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList("exit game", "exit game"), events);
    }
}
