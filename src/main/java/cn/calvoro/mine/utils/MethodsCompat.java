/*
 * Wraps Context.getExternalCacheDir, which returns null when external storage is unavailable.
 */
package cn.calvoro.mine.utils;

import android.content.Context;

import java.io.File;

/**
 * 按版本调用的方法
 */
public class MethodsCompat {

    /**
     * 外部存储上的应用缓存目录 (API 8 起)
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
