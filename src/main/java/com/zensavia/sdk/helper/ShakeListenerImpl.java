/*
 * Sets the shared SdkConstants.isShowFloat flag to true on each shake; clearing it is left to
 * other code.
 */
package com.zensavia.sdk.helper;

import com.zensavia.sdk.constant.SdkConstants;
import com.zensavia.ui.helper.ShakeDetector;

/**
 * A shake shows the float again.
 */
public class ShakeListenerImpl implements ShakeDetector.OnShakeListener {

    @Override
    public void onShake() {
        SdkConstants.isShowFloat = true;
    }
}
