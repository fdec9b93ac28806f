/*
 * Shows a message as a short or long Toast built from the given context. Toast needs a thread with
 * a Looper, which is usually the main thread.
 */
package com.zalnolix.android.commons.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class ToastUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
