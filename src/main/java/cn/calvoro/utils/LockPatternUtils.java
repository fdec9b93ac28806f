/*
 * Saves gesture patterns under caller-chosen keys through PreUtils. It also keeps a separate login
 * flag in the default SharedPreferences under loginKey. That flag, set only by setLogin, is the
 * sole input to isLogin here and is independent of the TGT check in BaseCalvoroUtils.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 手势密码类
 *
 */
public class LockPatternUtils {

    public static String loginKey = "login_key";



    /**
     * 保存手势密码
     *
     * @param context 上下文
     * @param key     子键
     * @param pattern 待保存的手势密码
     */
    public static void saveLockPattern(Context context, String key, String pattern) {
        PreUtils.setPrefString(context, key, pattern);
    }

    /**
     * 获取保存的手势密码
     *
     * @param context 上下文
     * @param key     子键
     * @return 手势密码
     */
    public static String getLockPattern(Context context, String key) {
        // An empty string means no pattern has been saved under that key.
        return PreUtils.getPrefString(context, key, "");
    }

    /**
     * 设置登录
     */
    public static void setLogin(Context context,boolean login) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(loginKey,login);
        // commit writes the flag to storage before returning, unlike apply.
        editor.commit();
    }

    /**
     * 是否登录
     */
    public static boolean isLogin(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when setLogin has never been called.
        return sharedPreferences.getBoolean(loginKey,false);
    }
}
