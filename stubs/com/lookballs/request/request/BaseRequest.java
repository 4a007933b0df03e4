/*
 * Stand-in for the com.lookballs.request HTTP client: the settings every request shares.
 */
package com.lookballs.request.request;

import android.content.Context;

import com.lookballs.request.HttpParams;

public class BaseRequest {

    protected final Context context;
    protected String url;
    protected HttpParams params = new HttpParams();
    protected int retryCount = 0;
    protected int timeout = 30 * 1000;

    protected BaseRequest(Context context) {
        this.context = context;
    }

    public BaseRequest url(String url) {
        this.url = url;
        return this;
    }

    public BaseRequest params(HttpParams params) {
        this.params = params;
        return this;
    }

    /**
     * How many times a failed request is sent again.
     */
    public BaseRequest retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
