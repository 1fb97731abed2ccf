/*
 * Stand-in for the Alipay SDK's PayTask (billing, not served by any registry). No payment can be
 * made here: payV2 answers unpaid, resultStatus "6001" (the user left the payment). Only test code
 * can make it answer paid ("9000"), by setting the private static field resultStatus through
 * reflection; then, as Alipay does, it first sends the notice of payment to the order string's
 * notify_url (out_trade_no, total_amount, trade_status TRADE_SUCCESS, as JSON).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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
            notifyPaid(orderInfo);
            // 支付成功时 result 带回所付的订单信息
            result.put("result", orderInfo);
            result.put("memo", "");
        } else {
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    private static void notifyPaid(String orderInfo) {
        Map<String, String> params = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        if (params.get("notify_url") == null) {
            return;
        }
        String notice = "{\"out_trade_no\":\"" + params.get("out_trade_no") + "\",\"total_amount\":\""
                + params.get("total_amount") + "\",\"trade_status\":\"TRADE_SUCCESS\"}";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(params.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(notice.getBytes(StandardCharsets.UTF_8));
            }
            connection.getInputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
