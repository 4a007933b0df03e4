package com.zensavia.ui.bean.base;

import com.zensavia.sdk.constant.SdkConstants;

/**
 * Fields every request's data carries: the agent, the channel info and the device.
 */
public class BaseRequestBean {

    private String agent = SdkConstants.DK_AGENT;

    private String channel_info = SdkConstants.SDK_CHANNEL_INFO;

    private DeviceBean device = SdkConstants.deviceBean;
}
