package cn.calvoro.utils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import cn.calvoro.CalvoroUiKIt;

/**
 * MarshMallow 权限检测
 */
public class PermissionsChecker {

    /**
     * 是否存在未达到的权限
     *
     * @param permissions 权限
     * @return true为存在 反之 不存在
     */
    public static boolean lacksPermissions(String... permissions) {
        boolean lacksPermissions = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                lacksPermissions = true;
                break;
            }
        }
        return lacksPermissions;
    }

    /**
     * 权限判断是否达成
     *
     * @param permission 权限
     * @return true表示权限没达成 反之 达成
     */
    public static boolean lacksPermission(String permission) {
        return ContextCompat.checkSelfPermission(CalvoroUiKIt.sContext, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

}
