/*
 * App and device info: the IMEI through DeviceUtils and the version name from the package manager.
 */
package cn.calvoro.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalnolix.android.commons.utils.DeviceUtils;

/**
 * 应用与设备信息
 */
public class AppUtils {

    /**
     * 设备IMEI, 读不到(无权限等)时返回 ""
     */
    public static String getIMEI(Context context) {
        return DeviceUtils.getIMEI(context);
    }

    /**
     * 版本名
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 request only basic package info, which includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" when the package lookup fails.
            return "";
        }
    }
}
