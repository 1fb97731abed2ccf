/*
 * Copies resultStatus and result out of the raw payment map. A null map leaves both null.
 */
package com.valtaren.jishu.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：解析 PayTask.payV2 返回的 Map
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        // result is kept as raw text; nothing here parses it.
        result = rawResult.get("result");
    }

    /**
     * 9000 成功，6001 用户取消，其它为失败或结果未知
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
