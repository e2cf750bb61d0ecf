// Stand-in for the Alipay SDK's PayTask: no payment service here, so every order comes back
// unpaid, in the SDK's result format (resultStatus={..};memo={..};result={..}).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Alipay's code for a failed payment. */
    private static final String RESULT_STATUS_FAILED = "4000";

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return "resultStatus={" + RESULT_STATUS_FAILED + "};memo={支付服务不可用};result={}";
    }
}
