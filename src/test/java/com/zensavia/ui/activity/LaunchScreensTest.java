/*
 * Robolectric tests for the two launch screens, checking that each one ends by starting
 * MainActivity and finishing itself. The splash test drives the main looper's clock by hand so the
 * start is pinned to 2000 ms after creation. The permission test walks PermissionActivity through
 * no permission, a grant, a denial and an ignored denial by rewriting static SdkConstants fields,
 * and restores them in finally so later tests see the values they had before. The helpers build an
 * activity through setup, answer its last permission request, and check which activity it started.
 */
package com.zensavia.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mygame.sword.MainActivity;
import com.zensavia.sdk.constant.SdkConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreensTest {

    @Test
    public void splashShowsItsLayoutThenStartsTheGameAfter2s() {
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView title = (TextView) ((ViewGroup) shadowOf(splash).getContentView()).getChildAt(0);
        assertEquals(splash.getApplicationInfo().loadLabel(splash.getPackageManager()), title.getText().toString());
        // Idles up to 1999 ms after the uptime taken before setup, so any time spent in setup
        // counts toward the wait; nothing may start yet, and the extra millisecond below reaches
        // 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertGameStarted(splash);
    }

    @Test
    public void permissionScreenAsksThenStartsTheGameOrShowsDialog() {
        String permission = SdkConstants.SDK_PERMISSION;
        boolean ignore = SdkConstants.SDK_PERMISSION_IGNORE;
        // An empty permission is expected to skip the request and start the game at once.
        SdkConstants.SDK_PERMISSION = "";
        try {
            assertGameStarted(start());

            SdkConstants.SDK_PERMISSION = Manifest.permission.CAMERA;
            PermissionActivity granted = start();
            assertEquals(Manifest.permission.CAMERA, shadowOf(granted).getLastRequestedPermission().requestedPermissions[0]);
            answer(granted, PackageManager.PERMISSION_GRANTED);
            assertGameStarted(granted);

            PermissionActivity denied = start();
            answer(denied, PackageManager.PERMISSION_DENIED);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing() && shadowOf(dialog).getMessage().toString().contains("缺少必要权限"));

            // With the ignore flag on, a denial is expected to start the game just as a grant
            // does.
            SdkConstants.SDK_PERMISSION_IGNORE = true;
            PermissionActivity ignored = start();
            answer(ignored, PackageManager.PERMISSION_DENIED);
            assertGameStarted(ignored);
        } finally {
            SdkConstants.SDK_PERMISSION = permission;
            SdkConstants.SDK_PERMISSION_IGNORE = ignore;
        }
    }

    private static PermissionActivity start() {
        return Robolectric.buildActivity(PermissionActivity.class).setup().get();
    }

    private static void answer(Activity activity, int result) {
        // Reuses the request code the activity sent so the reply matches its request, but the
        // permission reported back is always CAMERA.
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    private static void assertGameStarted(Activity activity) {
        // getNextStartedActivity gives null when nothing was started, so the chained call throws
        // and the test fails.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
