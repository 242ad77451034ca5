/*
 * Small stand-in for the Alipay SDK's PayTask (the SDK is not on Maven Central). No payment can be
 * made here, so it answers unpaid: 6001 (cancelled), or 4000 (failed) for an empty order. Only a
 * test's own call to setResultStatusForTest may change the status it answers.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String statusForTest;

    /**
     * The activity is ignored and no payment screen is shown.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: the status for a non-empty order; null restores the unpaid answer. */
    public static void setResultStatusForTest(String status) {
        statusForTest = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = TextUtils.isEmpty(orderInfo) ? "4000" : statusForTest != null ? statusForTest : "6001";
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "9000".equals(status) ? orderInfo : "");
        result.put("memo", "6001".equals(status) ? "用户中途取消" : "");
        return result;
    }
}
