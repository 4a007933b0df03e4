/*
 * Typed get and put wrappers over one private SharedPreferences file named zensavia_sdk. The file
 * is looked up on every call through the application that Sdk holds, so that application must be
 * set before any call.
 */
package com.zensavia.ui.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.zensavia.sdk.core.Sdk;

/**
 * The SDK's own SharedPreferences, on the application Sdk holds.
 */
public final class SpHelper {

    private static final String SP_NAME = "zensavia_sdk";

    /**
     * Keys of the values the SDK keeps
     */
    public static final class Key {
        /**
         * STARTUP_FLAG is set to 1 after a successful startup answer, and OPEN_COUNT holds
         * CommonHelper's launch counter.
         */
        public static final String STARTUP_FLAG = "startup_flag";
        public static final String ROLE_LEVEL = "role_level";
        public static final String OPEN_COUNT = "open_count";
        public static final String LAST_ACCOUNT = "last_account";
        public static final String LAST_PASSWORD = "last_password";
    }

    public static final class a {
        public static final String b = "a.b";
    }

    private SpHelper() {
    }

    /**
     * Not cached here. The platform keeps one instance per file name, so repeated lookups return
     * the same object.
     */
    private static SharedPreferences sp() {
        return Sdk.getInstance().getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue when the key is absent. A key stored with another type makes getInt throw
     * ClassCastException.
     */
    public static int getInteger(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putInteger(String key, int value) {
        // apply() changes memory at once and writes to disk in the background, and no result of
        // the write is reported.
        sp().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
