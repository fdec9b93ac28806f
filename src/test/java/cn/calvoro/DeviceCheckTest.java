/*
 * Checks WelcomeActivity's device check by faking the build values and the IMEI, running the
 * screen through its whole life, and reading the last toast it left. A phone build with a readable
 * IMEI leaves no toast. A missing IMEI, an IMEI of one repeated digit, or an emulator-like build
 * each leave the message under test. Each test sets the build values before the screen is created.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动页的设备检查: 读不到IMEI, IMEI为同一数字, 模拟器 均提示; 真机不提示
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {

    private static final String REAL_IMEI = "356938035643809";
    private static final String REFUSED = "请使用真实设备！";

    /**
     * Sets the three build values the check reads; every test calls this, directly or through
     * phone, before launching.
     */
    private static void build(String fingerprint, String model, String product) {
        ShadowBuild.setFingerprint(fingerprint);
        ShadowBuild.setModel(model);
        ShadowBuild.setProduct(product);
    }

    private static void phone() {
        build("samsung/beyond1lteeea/beyond1:11/RP1A.200720.012/G973FXXU9FUCD:user/release-keys", "SM-G973F", "beyond1lteeea");
    }

    /**
     * A null imei grants no phone-state permission and sets no device id, so the screen cannot
     * read one. Null is returned when no toast was shown.
     */
    private static String welcomeToast(String imei) {
        Application app = RuntimeEnvironment.getApplication();
        if (imei != null) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(imei);
        }
        // setup runs create, start and resume, so the check has run before the screen is torn
        // down.
        Robolectric.buildActivity(WelcomeActivity.class).setup().pause().stop().destroy();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void realPhoneIsLetThrough() {
        phone();
        assertNull(welcomeToast(REAL_IMEI));
    }

    @Test
    public void unreadableImeiAsksForThePermission() {
        phone();
        assertEquals("无法识别手机身份，请不要禁用读取IMEI码的权限", welcomeToast(null));
    }

    @Test
    public void imeiOfOneRepeatedDigitIsRefused() {
        phone();
        assertEquals(REFUSED, welcomeToast("111111111111111"));
    }

    @Test
    public void emulatorBuildIsRefused() {
        // Uses the same IMEI as the passing case, so only the emulator-like build values cause the
        // refusal.
        build("generic_x86/sdk_google_phone_x86/generic_x86:7.0/NYC/3671574:userdebug/test-keys",
                "Android SDK built for x86", "sdk_google_phone_x86");
        assertEquals(REFUSED, welcomeToast(REAL_IMEI));
    }
}
