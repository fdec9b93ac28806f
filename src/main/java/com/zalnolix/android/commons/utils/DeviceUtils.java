/*
 * Static helpers that read the device ID from TelephonyManager and test IMEI strings and build
 * properties against fixed values.
 */
package com.zalnolix.android.commons.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * <p/>
 * 设备相关
 */
public class DeviceUtils {

    /**
     * 获取IMEI
     */
    public static String getIMEI(Context context) {
        String deviceId = "";
        // Any exception, such as a missing permission, leaves the empty string in place. A null
        // from getDeviceId is passed on to defaultString.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return StringUtils.defaultString(deviceId);
    }

    /**
     * 判断是否为全同
     */
    public static boolean checkIMEISame(String imei) {
        boolean result = true;
        // The fixed literal returns true directly. Any other value is true only if every character
        // equals the first, so an empty string also yields true, and a null argument throws.
        if (!"000000000000000".equals(imei)) {
            char tempValue = '0';
            if (imei.length() > 0) {
                tempValue = imei.charAt(0);
            }
            for (int i = 0; i < imei.length(); i++) {
                char tempChar = imei.charAt(i);
                if (tempValue != tempChar) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 查看是否为虚拟机产品
     */
    public static boolean checkVirtualDevice() {
        boolean virtualDevice = "Lan779".equalsIgnoreCase(Build.PRODUCT) || "Lan779".equalsIgnoreCase(Build.DEVICE);
        return virtualDevice;
    }
}
