/*
 * Sends two POST requests that have no screen of their own. queryChannelPay wraps an order id
 * through RequestPacket, which yields the params and a sign, and BaseCallback routes the answer to
 * a ChannelPayQueryResultListener. Code 0 there becomes pay success and any other code pay
 * failure, with retries handled by the HTTP library. reportErrorLog sends the message, code,
 * remarks and failing URL, and only logs the outcome, so nothing reaches the game.
 */
package com.zensavia.ui.b;

import android.app.Activity;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.utils.SdkLogUtils;
import com.lookballs.request.HttpRequest;
import com.lookballs.request.callback.HttpCallback;
import com.lookballs.request.request.PostRequest;

/**
 * Requests of the pay side that have no screen: channel pay query and error reports.
 */
public final class PayApi {

    private PayApi() {
    }

    /**
     * Asks the server for the state of an order, sent again up to retryCount times on failure.
     */
    public static void queryChannelPay(Activity activity, String orderId, ChannelPayQueryResultListener resultListener,
                                       int retryCount, AccountManager accountManager) {
        CustomData data = new CustomData();
        // The server looks up the order by this "order_id" key.
        data.put("order_id", orderId);
        String url = ApiUrls.getChannelPayQueryUrl();
        RequestPacket requestPacket = new RequestPacket(url, data.toJSONString());
        SdkLogUtils.i("HttpRequestApi", "queryChannelPay：" + orderId);
        PostRequest postRequest = (PostRequest) HttpRequest.post(activity)
                .url(url)
                .params(requestPacket.params)
                .retryCount(retryCount);
        // accountManager may be null; BaseCallback then skips clearing requesting and only
        // dismisses the loading dialog.
        postRequest.async(new BaseCallback(url, requestPacket.sign, accountManager, resultListener));
    }

    /**
     * Sends an error report; its answer is only logged.
     */
    public static void reportErrorLog(Activity activity, String errorMsg, String errorCode, String remarks, String requestUrl) {
        CustomData data = new CustomData();
        data.put("message", errorMsg);
        data.put("code", errorCode);
        data.put("remarks", remarks);
        // requestUrl is the address of the failed request, sent under "url" and separate from the
        // error log address this request goes to.
        data.put("url", requestUrl);
        String url = ApiUrls.getErrorLogUrl();
        RequestPacket requestPacket = new RequestPacket(url, data.toJSONString());
        PostRequest postRequest = (PostRequest) HttpRequest.post(activity)
                .url(url)
                .params(requestPacket.params);
        // A plain HttpCallback rather than BaseCallback, so the requesting flag and loading dialog
        // are left alone and the answer's code is never read.
        postRequest.async(new HttpCallback() {
            @Override
            public void onSuccess(String body) {
                SdkLogUtils.i("HttpRequestApi", "reportErrorLog：" + body);
            }

            @Override
            public void onFail(Exception e) {
                SdkLogUtils.e("HttpRequestApi", "reportErrorLog fail：" + e);
            }
        });
    }
}
