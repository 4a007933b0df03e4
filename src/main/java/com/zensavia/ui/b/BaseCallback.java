/*
 * Adapts the HTTP library's success and failure callbacks to a ResultListener. Both paths first
 * clear the AccountManager's requesting flag and dismiss the loading dialog. Success then parses
 * the body and routes by code, while failure reports a network error. The subclasses here only
 * narrow the listener type their constructors accept.
 */
package com.zensavia.ui.b;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.zensavia.ui.helper.LoadingDialogHelper;
import com.lookballs.request.callback.HttpCallback;

/**
 * Reads a server answer {"code":0,"msg":"...","data":{...}} and hands it to its listener. The
 * request is over first: requesting is cleared and the loading dialog hidden.
 */
public class BaseCallback implements HttpCallback {

    /**
     * Code of a request that got no answer
     */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Code of an answer that could not be read
     */
    public static final int CODE_DATA_ERROR = -2;

    protected final String url;
    protected final String sign;
    protected final AccountManager accountManager;
    protected final ResultListener resultListener;

    public BaseCallback(String url, String sign, AccountManager accountManager, ResultListener resultListener) {
        this.url = url;
        this.sign = sign;
        this.accountManager = accountManager;
        this.resultListener = resultListener;
    }

    @Override
    public void onSuccess(String body) {
        // Done before parsing, so a body that fails to parse still clears the flag and closes the
        // dialog.
        finishRequest();
        JsonObject answer;
        try {
            // A body that is not a JSON object, such as an array or plain text, throws here and
            // ends as CODE_DATA_ERROR.
            answer = JsonParser.parseString(body).getAsJsonObject();
        } catch (Exception e) {
            SdkLogUtils.e("HttpRequestApi", url + " bad answer：" + body);
            resultListener.onFailed(CODE_DATA_ERROR, "数据解析错误");
            return;
        }
        // A missing code counts as -2, so {"msg":"x"} goes to onFailed(-2, "x"). A missing msg
        // becomes an empty string.
        int code = answer.has("code") ? answer.get("code").getAsInt() : CODE_DATA_ERROR;
        String msg = answer.has("msg") ? answer.get("msg").getAsString() : "";
        if (code != 0) {
            resultListener.onFailed(code, msg);
            return;
        }
        JsonElement data = answer.get("data");
        // Missing, JSON null or non-object data is passed as an empty object, so
        // {"code":0,"data":[1]} delivers {} and listeners can call has() without a null check.
        resultListener.onSuccess(data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
    }

    @Override
    public void onFail(Exception e) {
        finishRequest();
        // The sign is used only in this log line.
        SdkLogUtils.e("HttpRequestApi", url + " sign " + sign + " fail：" + e);
        resultListener.onFailed(CODE_NETWORK_ERROR, "网络连接错误，请检查网络");
    }

    private void finishRequest() {
        // accountManager may be null; then only the loading dialog is dismissed.
        if (accountManager != null) {
            accountManager.requesting = false;
        }
        LoadingDialogHelper.dismissLoadingDialog();
    }
}
