/*
 * Checks under Robolectric that SDK start-up copies the developer config asset into SdkConstants,
 * the UMConfigure fields and the ZensaVia channel getters, and that application callbacks reach
 * the proxies named in the developer info. The test loads the same properties file itself and
 * compares each value with it. It then names two proxy classes, drives attach and create, and
 * clears that entry in a finally block.
 */
package com.zensavia.sdk;

import android.app.Application;
import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.zensavia.plugin.UMTrackAppProxy;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;
import com.zensavia.sdk.core.callback.DkApplicationProxy;
import com.zensavia.sdk.core.model.CustomData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The call list is static because the SDK is handed only this class's name, so the test holds
     * no reference to the instance it creates; entries keep call order and object identity.
     */
    public static class Proxy implements DkApplicationProxy {
        static final List<Object> calls = new ArrayList<>();

        public void onAppAttachBaseContext(Context base) { calls.add(base); }

        public void onAppCreate(Application application) { calls.add(application); }
    }

    @Test
    public void appliesTheConfigAndHandsTheAppCallsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Properties config = new Properties();
        config.load(app.getAssets().open("dk_developer_config.properties"));
        assertEquals(config.getProperty("DK_APPID"), SdkConstants.DK_APPID);
        assertEquals(config.getProperty("DK_SDK_BASE_URL"), SdkConstants.SDK_BASE_URL);
        // The five UMConfigure fields are compared as one list, so a failure shows them all at
        // once; logging is expected to be switched on.
        assertEquals(Arrays.asList(app, config.getProperty("UMTRACK_APP_KEY"), config.getProperty("UMTRACK_CHANNEL"),
                config.getProperty("UMTRACK_PUSH_SECRET"), true), Arrays.asList(UMConfigure.context, UMConfigure.appKey,
                UMConfigure.channel, UMConfigure.pushSecret, UMConfigure.logEnabled));
        ZensaVia sdk = ZensaVia.getInstance();
        // Concatenating with "" turns whatever the channel getters return into text, so they can
        // be compared with the raw property strings.
        assertEquals(Arrays.asList(config.getProperty("DK_CHANNEL"), config.getProperty("DK_LOGIC_CHANNEL"), SdkConstants.SDK_VERSION),
                Arrays.asList("" + sdk.getCurrentChannel(), "" + sdk.getLogicChannel(), sdk.getSdkVersion()));

        CustomData info = Sdk.getInstance().getDeveloperInfo(app);
        // The count is read before the calls, so the check below measures only the initialisations
        // these calls cause, whatever ran earlier in the same run.
        int analyticsStarts = UMConfigure.initCount;
        // Two class names joined by '|' ask for two proxies, UMTrackAppProxy first and the
        // recorder second.
        info.put("DK_APPLICATION_PROXY_NAME", UMTrackAppProxy.class.getName() + "|" + Proxy.class.getName());
        try {
            sdk.onAppAttachBaseContext(app.getBaseContext());
            sdk.onAppCreate(app);
        } finally {
            // Resetting to null in finally keeps the proxies away from later tests even if a call
            // above throws.
            info.put("DK_APPLICATION_PROXY_NAME", null);
        }
        // The recorder must see the base context and then the application, in that order, which
        // shows that each call is passed on once.
        assertEquals(Arrays.asList(app.getBaseContext(), app), Proxy.calls);
        // The single extra analytics start comes from UMTrackAppProxy being loaded through the
        // proxy list.
        assertEquals(analyticsStarts + 1, UMConfigure.initCount);
    }
}
