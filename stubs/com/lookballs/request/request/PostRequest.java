/*
 * Stand-in for the com.lookballs.request HTTP client: a form POST with HttpURLConnection on a
 * background thread, retried on failure, its result delivered on the main thread.
 */
package com.lookballs.request.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lookballs.request.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class PostRequest extends BaseRequest {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public PostRequest(Context context) {
        super(context);
    }

    public void async(HttpCallback callback) {
        new Thread(() -> {
            Exception error = null;
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                try {
                    String body = execute();
                    MAIN_HANDLER.post(() -> callback.onSuccess(body));
                    return;
                } catch (Exception e) {
                    error = e;
                }
            }
            Exception failure = error;
            MAIN_HANDLER.post(() -> callback.onFail(failure));
        }, "PostRequest").start();
    }

    private String execute() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.getParams().entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
