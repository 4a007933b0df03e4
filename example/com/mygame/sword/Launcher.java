/*
 * Reads the developer config from the module's assets folder, starts a DkServer with the client id
 * and key on the port of DK_SDK_BASE_URL, then runs Boot through JUnit so Robolectric can build
 * the activities. The server starts before Boot runs, and its port comes from the same base URL
 * the app reads from that file. Boot follows the splash activity into MainActivity and waits for a
 * result in MainActivity.RESULTS. The process exits with 0 only when Boot passes.
 */
package com.mygame.sword;

import android.content.Intent;
import android.os.Looper;

import com.zensavia.server.DkServer;
import com.zensavia.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Properties;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game: the SDK server stand-in on the port that the shipped config names,
 * then the app under Robolectric (DkApplication, SplashActivity, its 2 s delay, MainActivity),
 * and prints what the game received from init.
 */
public class Launcher {

    public static void main(String[] args) throws Exception {
        Properties config = new Properties();
        // The path is relative to the working directory, so the launcher has to be started from
        // the folder that holds src.
        try (FileInputStream in = new FileInputStream("src/main/assets/dk_developer_config.properties")) {
            config.load(in);
        }
        DkServer server = new DkServer(config.getProperty("DK_CLIENTID"), config.getProperty("DK_CLIENTKEY"))
                .start(new URL(config.getProperty("DK_SDK_BASE_URL")).getPort());
        try {
            boolean ok = JUnitCore.runClasses(Boot.class).wasSuccessful();
            System.exit(ok ? 0 : 1);
        } finally {
            server.stop();
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Boot {

        @Test
        public void start() throws Exception {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Moves the paused main looper's clock forward two seconds so the splash activity's
            // delayed post runs and starts the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("[launcher] splash started " + next.getComponent().getClassName());
            Robolectric.buildActivity(MainActivity.class, next).setup();
            // Polls at most 100 times, 100 ms apart, which is about ten seconds. It idles the main
            // looper each time so posted callbacks run, and it stops as soon as RESULTS holds an
            // entry.
            for (int i = 0; i < 100 && MainActivity.RESULTS.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("[launcher] the game received: " + MainActivity.RESULTS);
        }
    }
}
