/*
 * Stores and resets the locally saved TGT string in app preferences under one fixed key, and
 * passes clearing of the ST on to AsyncHttpUtils.
 */
package com.zalnolix.android.commons.constants;

import android.content.Context;

import com.zalnolix.android.commons.http.AsyncHttpUtils;
import com.zalnolix.android.commons.utils.PreferenceUtils;

public class DataConstant {
    //App本地存储的TGT字段
    private static final String KEY_COMMONS_TGT = "key_commons_tgt";
    //TGT无效标志
    private static final String DEFAULT_TGT = "ZALNOLIX-TGT-INVALID";
    public static final String DEFAULT_ST = "ZALNOLIX-ST-INVALID";

    /**
     * 获取本地存储的TGT
     *
     * @param context
     */
    public static String getLocalTGT(Context context) {
        // Passes an empty string as the default for the case where no TGT has been saved yet.
        return PreferenceUtils.getPrefString(context, KEY_COMMONS_TGT, "");
    }

    /**
     * 保存本地TGT
     *
     * @param context
     */
    public static void saveLocalTGT(Context context, String tgtStr) {
        PreferenceUtils.setPrefString(context, KEY_COMMONS_TGT, tgtStr);
    }

    /**
     * 清空本地TGT
     *
     * @param context
     */
    public static void clearTGT(Context context) {
        // Writes the invalid marker instead of removing the key, so a cleared TGT differs from the
        // empty default.
        saveLocalTGT(context, DEFAULT_TGT);
    }

    /**
     * 清空全局ST
     */
    public static void clearST() {
        AsyncHttpUtils.clearST();
    }
}
