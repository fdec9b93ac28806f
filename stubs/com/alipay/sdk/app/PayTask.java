// Stand-in for the Alipay SDK's PayTask: there is no Alipay here, so pay() answers "not paid" (resultStatus 6001,
// user cancelled) in Alipay's "resultStatus={..};memo={..};result={..}" form, unless a test set another status
// (e.g. "9000" paid) through setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static String sResultStatus;

    /** The resultStatus the next payments answer (null: back to 6001, not paid). */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = sResultStatus != null ? sResultStatus : "6001";
        String memo = "9000".equals(status) ? "" : "用户取消";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
