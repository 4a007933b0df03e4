/*
 * Stand-in for the com.lookballs.request HTTP client: the result of a request, delivered on the
 * main thread.
 */
package com.lookballs.request.callback;

public interface HttpCallback {

    /**
     * The body of a 2xx answer.
     */
    void onSuccess(String body);

    /**
     * The request failed after its retries: no connection, a timeout or a non-2xx status.
     */
    void onFail(Exception e);
}
