/*
 * Stand-in for the Alipay SDK's PayTask (billing, not served by any registry). No payment can be
 * made here: payV2 answers unpaid, resultStatus "6001" (the user left the payment). Only test code
 * can make it answer paid ("9000"), by setting the private static field resultStatus through
 * reflection.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        if ("9000".equals(resultStatus)) {
            // 支付成功时 result 带回所付的订单信息
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
