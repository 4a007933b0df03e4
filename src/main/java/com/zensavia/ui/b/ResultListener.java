package com.zensavia.ui.b;

import com.google.gson.JsonObject;

/**
 * What the SDK does with a server answer: its data for code 0, else the code and message.
 */
public interface ResultListener {

    void onSuccess(JsonObject data);

    void onFailed(int errorCode, String errorMessage);
}
