/*
 * Pay-order request data for a channel: the channel base fields plus the order and the role. Each
 * is null until its setter runs.
 */
package com.zensavia.ui.bean.http.pay;

import com.zensavia.ui.bean.base.ChannelBaseRequestBean;
import com.zensavia.ui.bean.http.roleinfo.CustomRoleInfoBean;

public class ChannelOrderPayRequestBean extends ChannelBaseRequestBean {

    private CustomPayParamBean orderinfo;

    private CustomRoleInfoBean roleinfo;

    public void setOrderinfo(CustomPayParamBean orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setRoleinfo(CustomRoleInfoBean roleinfo) {
        this.roleinfo = roleinfo;
    }
}
