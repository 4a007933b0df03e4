/*
 * Stand-in for the com.lookballs.request HTTP client, which no registry serves here: only the
 * members the SDK calls, written from those calls.
 */
package com.lookballs.request;

import android.content.Context;

import com.lookballs.request.request.PostRequest;

public final class HttpRequest {

    private HttpRequest() {
    }

    /**
     * A form POST tied to the given context.
     */
    public static PostRequest post(Context context) {
        return new PostRequest(context);
    }
}
