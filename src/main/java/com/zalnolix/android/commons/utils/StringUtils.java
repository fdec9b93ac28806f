/*
 * Null-tolerant string helpers: null becomes an empty string, and a string is blank when it is
 * empty after trimming.
 */
package com.zalnolix.android.commons.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null 返回空串
     */
    public static String defaultString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 不为 null、空串或全空白
     */
    public static boolean isNotBlank(String str) {
        return str != null && str.trim().length() > 0;
    }
}
