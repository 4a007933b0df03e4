/*
 * Extends the base request data with a channel_json_data string, which stays null until its setter
 * runs.
 */
package com.zensavia.ui.bean.base;

public class ChannelBaseRequestBean extends BaseRequestBean {

    private String channel_json_data;

    public void setChannel_json_data(String channel_json_data) {
        this.channel_json_data = channel_json_data;
    }
}
