/*
 * Sends a pay request with JfPayParams to the plugin registered as type 8 under the key
 * "payParams". Unlike DkPay there is no fallback and no start-of-payment tracking, so an
 * unsupported call does nothing.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.JfPayParams;

public class DkJfPay extends DkBase {
    private static DkJfPay instance;

    private DkJfPay() {
    }

    public static DkJfPay getInstance() {
        if (instance == null) {
            instance = new DkJfPay();
            instance.initPlugin(8);
        }
        return instance;
    }

    /**
     * 支付
     */

    public void pay(JfPayParams params) {
        if (isSupportMethod("pay")) {
            CustomData data = new CustomData();
            data.put("payParams", params);
            invokeMethod("pay", data);
        }
    }
}
