/*
 * Reads the display width in pixels from the given context's resource display metrics.
 */
package com.zalnolix.android.commons.utils;

import android.content.Context;

/**
 * 屏幕相关
 */
public class ScreenUtils {

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
