/*
 * Wraps a HashMap of names to any values, so a second put under the same key replaces the first.
 * getString turns a value into text with String.valueOf, and toJSONString serializes the whole map
 * through GsonUtils' Gson.
 */
package com.zensavia.sdk.core.model;

import com.zensavia.sdk.core.NotProguard;
import com.zensavia.sdk.utils.GsonUtils;

import java.util.HashMap;

/**
 * Key-value data handed between the SDK and its plug-ins.
 */
@NotProguard
public class CustomData {

    private final HashMap<String, Object> data = new HashMap<>();

    public void put(String key, Object value) {
        data.put(key, value);
    }

    public Object get(String key) {
        return data.get(key);
    }

    public String getString(String key) {
        Object value = data.get(key);
        // A stored null and a missing key both give null here; contains tells the two apart.
        return value == null ? null : String.valueOf(value);
    }

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    public String toJSONString() {
        return GsonUtils.getGson().toJson(data);
    }
}
