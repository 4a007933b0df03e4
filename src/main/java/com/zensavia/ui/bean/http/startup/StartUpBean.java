/*
 * Startup request data: the base fields plus open_cnt, a count held as a String.
 */
package com.zensavia.ui.bean.http.startup;

import com.zensavia.ui.bean.base.BaseRequestBean;

public class StartUpBean extends BaseRequestBean {

    private String open_cnt;

    public void setOpen_cnt(String open_cnt) {
        this.open_cnt = open_cnt;
    }
}
