// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK does not
// run here: before paying it calls Alipay's gateway on the internet. No payment service is reached:
// pay() answers as the SDK does when the user cancels, so a payment always ends unpaid, unless a
// test has set the answer of the next call.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";
    private static String sNextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread, as the SDK requires; answers Alipay's result string.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            // orderInfo is ignored here, where the Alipay SDK pays that order; a set answer serves
            // one call only.
            String result = sNextResult != null ? sNextResult : CANCELLED;
            sNextResult = null;
            return result;
        }
    }

    /**
     * For tests only: the result string the next pay() answers, e.g. "resultStatus={9000};...".
     */
    public static synchronized void setNextResult(String result) {
        sNextResult = result;
    }
}
