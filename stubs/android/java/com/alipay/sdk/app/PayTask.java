// Stand-in for Alipay's com.alipay.sdk.app.PayTask (the Alipay SDK, which no registry here serves). Billing stand-in:
// no payment service is reachable here, so every payment answers unpaid, resultStatus "4000" (order payment failed),
// and nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.d("PayTask", "payV2 not paid: " + orderInfo);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付服务在此不可用 (payment service not available here)");
        result.put("result", "");
        return result;
    }
}
