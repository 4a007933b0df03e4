package com.zensavia.ui.bean.http;

import com.zensavia.ui.bean.base.BaseRequestBean;

/**
 * Data of a request whose answer is a web page; it carries only the base fields.
 */
public class WebRequestBean extends BaseRequestBean {
}
