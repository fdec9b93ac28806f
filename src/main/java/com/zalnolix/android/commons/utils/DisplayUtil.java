package com.zalnolix.android.commons.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * <p/>
 * Android 各种单位转换
 */
public class DisplayUtil {

    /**
     * px 转 dp
     *
     * @param context 上下文对象
     * @param pxValue 像素值
     * @return [dp]
     */
    public static float px2dp(Context context, float pxValue) {
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return pxValue / scale;
        } else {
            return pxValue;
        }
    }

    /**
     * dp 转 px
     *
     * @param context 上下文对象
     * @param dpValue dp数据
     * @return [px]
     */
    public static float dp2px(Context context, float dpValue) {
        if (context != null) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        } else {
            return dpValue;
        }
    }

    /**
     * px 转 sp
     *
     * @param context 上下文对象
     * @param pxValue float px 值
     * @return [sp]
     */
    public static float px2sp(Context context, float pxValue) {
        if (context != null) {
            final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            return pxValue / fontScale;
        } else {
            return pxValue;
        }
    }

    /**
     * sp 转 px
     *
     * @param context 当前上下文
     * @param spValue float sp 值
     * @return [px]
     */
    public static float sp2px(Context context, float spValue) {
        if (context != null) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        } else {
            return spValue;
        }
    }
}
