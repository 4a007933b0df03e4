/*
 * Starts a payment through the plugin registered as type 2, falls back to DkDefault.pay when that
 * plugin lacks pay, and then records a payment-start tracking event.
 */
package com.zensavia.sdk.plugin.support;

import com.zensavia.sdk.core.model.CustomData;
import com.zensavia.sdk.core.model.param.PayParams;
import com.zensavia.sdk.helper.EventTrackHelper;

public class DkPay extends DkBase {
    private static DkPay instance;

    private DkPay() {
    }

    public static DkPay getInstance() {
        if (instance == null) {
            instance = new DkPay();
            instance.initPlugin(2);
        }
        return instance;
    }

    /**
     * 支付
     * Description: 支付
     */

    public void pay(PayParams params) {
        // The map is built before the branch so the tracking call below gets payParams on either
        // path, even if DkDefault also drops the request.
        CustomData data = new CustomData();
        data.put("payParams", params);
        if (isSupportMethod("pay")) {
            invokeMethod("pay", data);
        } else {
            DkDefault.getInstance().pay(params);
        }
        EventTrackHelper.payStartEvent(data);
    }
}
