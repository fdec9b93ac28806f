/*
 * Writes exception text or a given message to the debug log through LogUtils.
 */
package cn.calvoro.utils;

import com.apkfuns.logutils.LogUtils;

/**
 * 崩溃采集异常信息
 */
public class CrashUtils {

    public static void crash(Exception e){
        LogUtils.d(e.toString());
    }

    public static void crash(Exception e,String log){
        LogUtils.d(log);
    }
}
