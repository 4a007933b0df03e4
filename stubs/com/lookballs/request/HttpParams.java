/*
 * Stand-in for the com.lookballs.request HTTP client: the form parameters of a request.
 */
package com.lookballs.request;

import java.util.LinkedHashMap;

public class HttpParams {

    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public HttpParams put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }
}
