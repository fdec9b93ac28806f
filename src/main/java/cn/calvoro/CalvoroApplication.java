/*
 * Entry point for the app process: on create it stores the application context in CalvoroUiKIt,
 * initialises xUtils and starts push registration. When registration succeeds, the push device id
 * is copied into CalvoroUiKIt.deviceID. Static helpers provide a lazily built configuration for
 * the local address database, a check for an IMEI made of one repeated digit, and an emulator
 * check based on Build fields.
 */
package cn.calvoro;

import android.app.Application;
import android.os.Build;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.DeviceUtils;

import org.xutils.DbManager;
import org.xutils.x;

public class CalvoroApplication extends Application {

    //推送服务
    public static CloudPushService pushService;

    //地址数据库
    private static DbManager.DaoConfig daoConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept in a static field so code that has no Context of its own can reach the application
        // context for the life of the process.
        CalvoroUiKIt.sContext = getApplicationContext();
        x.Ext.init(this);
        initPushService();
    }

    /**
     * 启动推送服务, 注册得到的设备号存入 CalvoroUiKIt.deviceID
     */
    private void initPushService() {
        PushServiceFactory.init(this);
        pushService = PushServiceFactory.getCloudPushService();
        // Registration is asynchronous, so CalvoroUiKIt.deviceID is only assigned once onSuccess
        // runs. On failure it is not assigned at all; only the error code and message are logged.
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                CalvoroUiKIt.deviceID = pushService.getDeviceId();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                LogUtils.d("推送服务注册失败:" + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * 地址数据库配置
     */
    public static DbManager.DaoConfig getDaoConfig() {
        // Created on the first call and then cached, so every later caller gets the same
        // DaoConfig: database calvoro_address.db at schema version 1.
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("calvoro_address.db")
                    .setDbVersion(1);
        }
        return daoConfig;
    }

    /**
     * IMEI 是否为同一数字重复 (如 000000000000000)
     */
    public static boolean checkimeisame(String imei) {
        return DeviceUtils.checkIMEISame(imei);
    }

    /**
     * 是否为模拟器: 按 build 的 fingerprint / model / product 判断
     */
    public static boolean checkisVirtualDevice() {
        // Returns true as soon as any one of the eight checks matches; for example, a FINGERPRINT
        // beginning with generic or a PRODUCT containing sdk is enough. A device gets false only
        // if it passes all eight.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("vbox")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("vbox")
                || Build.PRODUCT.contains("emulator");
    }
}
