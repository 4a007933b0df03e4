/*
 * Builds a DeviceBean from the OAID held in MiitOaidHelper, the Build model, brand and release,
 * and the app's package name and version. The version fields come from the package manager; if
 * that lookup throws, the error is logged and the bean is returned without them.
 */
package com.zensavia.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.zensavia.ui.bean.base.DeviceBean;
import com.zensavia.ui.helper.MiitOaidHelper;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device and package data sent with each request.
     */
    public static DeviceBean getDeviceBean(Context context) {
        DeviceBean deviceBean = new DeviceBean();
        // The OAID is read from a static field at call time, so the bean carries whatever value
        // that field holds at that moment.
        deviceBean.setOaid(MiitOaidHelper.oaid);
        deviceBean.setModel(Build.MODEL);
        deviceBean.setBrand(Build.BRAND);
        deviceBean.setOs_version(Build.VERSION.RELEASE);
        deviceBean.setPackage_name(context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceBean.setVersion_name(info.versionName);
            // versionCode is an int and is sent as text, so 12 becomes "12".
            deviceBean.setVersion_code(String.valueOf(info.versionCode));
        } catch (Exception e) {
            SdkLogUtils.printStackTrace(e);
        }
        return deviceBean;
    }
}
