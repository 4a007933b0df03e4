/*
 * Request data for an account-and-password login: the base fields plus the two final values the
 * constructor takes.
 */
package com.zensavia.ui.bean.http.login;

import com.zensavia.ui.bean.base.BaseRequestBean;

public class LoginRequestBean extends BaseRequestBean {

    private final String account;

    private final String password;

    public LoginRequestBean(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
