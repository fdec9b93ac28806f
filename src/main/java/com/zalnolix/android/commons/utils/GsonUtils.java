package com.zalnolix.android.commons.utils;

import com.google.gson.Gson;

/**
 * Gson 类单例
 */
public class GsonUtils {


    private static Gson gson = new Gson();


    /**
     * 获取共享的 Gson 解析对象
     */
    public static Gson getGson() {
        return gson;
    }
}
