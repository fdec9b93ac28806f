// Stand-in for com.apkfuns.logutils.LogUtils: writes to android.util.Log under a fixed tag.
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
