/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk), which the registry does not serve. It is
 * a billing service and is not rebuilt: payV2 never completes a payment. It answers as Alipay does
 * when the user leaves without paying (resultStatus 6001), after checking that an order was given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocking like the real call, so it must not run on the main thread.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4001");
            result.put("memo", "order info is empty");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "Alipay is not available: the order was not paid");
        }
        result.put("result", "");
        return result;
    }
}
