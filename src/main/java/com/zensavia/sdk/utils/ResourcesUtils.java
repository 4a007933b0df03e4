package com.zensavia.sdk.utils;

import android.content.Context;

public final class ResourcesUtils {

    private ResourcesUtils() {
    }

    /**
     * The id of a resource of the app's package, found by its type ("layout", "id", ...) and
     * name; 0 when there is none.
     */
    public static int getIdByName(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
