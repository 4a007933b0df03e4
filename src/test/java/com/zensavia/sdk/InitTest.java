/*
 * Checks SDK initialisation end to end against the test server: a signed startup request, failure
 * codes from a bad signature, a stopped server or an SDK that is not ready, the shake sensor that
 * shows the float, and an agent read from encrypted manifest meta-data. Each test goes through
 * ZensaVia.init or initSdk, then reads the server's recorded startups, the events or the
 * SdkConstants fields. Every SdkConstants value a test changes is put back in a finally block,
 * because those fields are static and shared by later tests.
 */
package com.zensavia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.zensavia.SdkTestBase;
import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.sdk.core.Sdk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitTest extends SdkTestBase {

    /**
     * Parses the "data" field of the first recorded startup as a JSON object and returns one
     * member as text; it throws if no startup was recorded or the key is absent.
     */
    private String sent(String key) {
        return JsonParser.parseString(server.startups.get(0).get("data")).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void initSendsASignedStartupAndSucceeds() throws Exception {
        initSdk();
        assertTrue(Sdk.getInstance().isInitSuccess());
        // The stand-in keeps only the startups whose sign matched.
        assertEquals(1, server.startups.size());
        // The first start in a fresh test reports an open count of 1.
        assertEquals("1", sent("open_cnt"));
    }

    @Test
    public void initFailsWithACodeAndMessage() throws Exception {
        // The activity is stored in the inherited field, so the second init below can reuse it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        String clientKey = SdkConstants.DK_CLIENTKEY;
        // A wrong client key gives a signature the server refuses, and the event carries its code
        // 1001 and its message.
        SdkConstants.DK_CLIENTKEY = "wrong";
        try {
            ZensaVia.getInstance().init(activity);
            assertEquals("init failed 1001 签名错误", awaitEvent("init failed"));
        } finally {
            SdkConstants.DK_CLIENTKEY = clientKey;
        }
        assertFalse(Sdk.getInstance().isInitSuccess());

        // With the server stopped the request cannot complete, and that failure is reported with
        // code -1 and some message.
        server.stop();
        // Clearing the events means the earlier 1001 failure cannot satisfy the wait below.
        events.clear();
        ZensaVia.getInstance().init(activity);
        assertTrue(awaitEvent("init failed").startsWith("init failed -1 "));
    }

    @Test
    public void initFailsUntilEverySdkOfTheListIsReady() throws Exception {
        // Adding "umtrack" to the SDKs that init waits on, without it becoming ready, makes init
        // fail with code -101.
        Sdk.getInstance().addInitSdk(RuntimeEnvironment.getApplication(), "umtrack", 0);
        ZensaVia.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(awaitEvent("init failed").startsWith("init failed -101 "));
        assertFalse(Sdk.getInstance().isInitSuccess());
    }

    @Test
    public void aShakeShowsTheFloat() throws Exception {
        // The accelerometer is added before initSdk, so the SDK finds it when it registers its
        // sensor listener.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        initSdk();
        // The flag is cleared after init, so only the event below can set it again.
        SdkConstants.isShowFloat = false;
        float g = SensorManager.GRAVITY_EARTH;
        // A reading of gravity alone on the z axis is a device at rest and must not count as a
        // shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, g}).build());
        assertFalse(SdkConstants.isShowFloat);
        // An extra 3g along x raises the total well above gravity, which counts as a shake and
        // shows the float.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3 * g, 0, g}).build());
        assertTrue(SdkConstants.isShowFloat);
    }

    @Test
    public void initWithoutListenerSendsNothing() throws Exception {
        Sdk.getInstance().setInitListener(null);
        ZensaVia.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        // The sleep and the main-looper idle give any background request and any posted work time
        // to run before the check that nothing was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.startups.isEmpty());
    }

    @Test
    public void agentFromMetaDataIsDecrypted() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Encrypting with the private key lets the SDK decrypt with the public key it is given;
        // the ciphertext is Base64 text, as the meta-data holds it.
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPrivate());
        Bundle metaData = new Bundle();
        metaData.putString("DK_AGENT", Base64.getEncoder().encodeToString(cipher.doFinal("agent_7".getBytes())));
        Application app = RuntimeEnvironment.getApplication();
        // The meta-data is set on the package info Robolectric returns, so the SDK reads DK_AGENT
        // from the manifest as it would on a device.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        String publicKey = SdkConstants.RSA_PUBLIC_KEY;
        String agent = SdkConstants.DK_AGENT;
        // The SDK's key becomes the Base64 X.509 encoding of the generated public key, so only
        // this test's ciphertext decrypts.
        SdkConstants.RSA_PUBLIC_KEY = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        try {
            initSdk();
            assertEquals("agent_7", SdkConstants.DK_AGENT);
            // The decrypted agent is both stored in SdkConstants and sent in the startup data.
            assertEquals("agent_7", sent("agent"));
        } finally {
            SdkConstants.RSA_PUBLIC_KEY = publicKey;
            SdkConstants.DK_AGENT = agent;
        }
    }
}
