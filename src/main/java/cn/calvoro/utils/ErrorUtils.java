/*
 * Forwards caught exceptions to CrashReport, and skips reporting entirely when the context is
 * null.
 */
package cn.calvoro.utils;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

public class ErrorUtils {

    /**
     * 上传异常
     *
     * @param t 异常
     */
    public static void uploadException(Context context, String json, Throwable t) {
        if (null != context) {
            CrashReport.postCatchedException(t);
        }
    }
}
