/*
 * Copies the resultStatus, result and memo entries of a raw result map into fields; a key missing
 * from the map leaves its field null.
 */
package com.example.jiulnghu.model.utils;

import java.util.Map;

/**
 * 支付宝支付结果, 由 PayTask.payV2 返回的 Map 构造
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map throws NullPointerException on the first get.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
