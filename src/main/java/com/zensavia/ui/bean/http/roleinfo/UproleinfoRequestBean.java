/*
 * Role-submission request data: the base fields plus one roleinfo, null until setRoleinfo runs.
 */
package com.zensavia.ui.bean.http.roleinfo;

import com.zensavia.ui.bean.base.BaseRequestBean;

public class UproleinfoRequestBean extends BaseRequestBean {

    private CustomRoleInfoBean roleinfo;

    public void setRoleinfo(CustomRoleInfoBean roleinfo) {
        this.roleinfo = roleinfo;
    }
}
