/*
 * Reads and writes single values in the default SharedPreferences. The no-argument getPreferences
 * resolves the store from CalvoroUiKIt.getContext() on every call, so those getters and setters
 * depend on that context being available. getPrefString and setPrefString take an explicit Context
 * instead.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.calvoro.CalvoroUiKIt;

/**
 * 本地存储 (SharedPreferences), 使用 CalvoroUiKIt 的 Context
 */
public class PreUtils {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences getPreferences() {
        return getPreferences(CalvoroUiKIt.getContext());
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply() updates the in-memory store at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored under another type, such as a String read with getInt, throws
     * ClassCastException rather than returning the default.
     */
    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return getPreferences().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
