package com.zensavia.sdk.core.callback;

import android.app.Application;
import android.content.Context;

/**
 * Receives the application callbacks; classes named in DK_APPLICATION_PROXY_NAME implement it.
 */
public interface DkApplicationProxy {

    void onAppAttachBaseContext(Context base);

    void onAppCreate(Application application);
}
