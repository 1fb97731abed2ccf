/*
 * Builds an auth result from the raw map. The three top-level fields are copied, then result is
 * split into key=value pairs and four known keys are kept.
 */
package com.valtaren.jishu.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：解析 AuthTask 返回的 Map，
 * result 为 key=value&key=value 形式，取出 auth_code、result_code、alipay_open_id、user_id
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * @param removeBrackets 是否去掉值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: result_code="200"&user_id="7" gives the pairs result_code="200" and
        // user_id="7".
        for (String pair : result.split("&")) {
            int index = pair.indexOf('=');
            // Pairs without = are skipped. Only the first = splits, so a value may itself contain
            // =.
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // With removeBrackets, a value wrapped in double quotes loses them, so "200" becomes
            // 200. A lone quote character is left as it is.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Unknown keys are ignored, and a key given twice keeps its last value.
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * 200 为授权成功
     */
    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "authCode={" + authCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}; alipayOpenId={" + alipayOpenId + "}; userId={" + userId + "}";
    }
}
