/*
 * Drives the phone-binding flow end to end against the server object that AppRun exposes, with
 * Robolectric running the activities. Each test signs in, clears the account's mobBind flag on the
 * server, and calls openBinding to reach the binding page with an SMS code already requested. It
 * then submits a code and checks the toast, the server flag and whether the page finished. The
 * right code is read from the server's record of the last SMS sent.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;

/** Binding the phone number: 个人设置 → 手机号(未绑定) → SMS code → 绑定. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindingTest {

    static final String MOBILE = "13800000000";

    @Test
    public void phoneIsBoundWithTheSmsCode() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            // Clearing the flag on the server is what makes the settings row read 未绑定, which
            // openBinding waits for before clicking it.
            run.server.account(MOBILE).mobBind = false;
            Activity binding = openBinding(run);
            ((EditText) binding.findViewById(R.id.et_verify_code)).setText(run.server.lastSmsCode(MOBILE));
            binding.findViewById(R.id.cb_binding).performClick();
            run.idle();
            // The page finishing is the sign that the code was accepted, so the toast and the flag
            // are checked only after this wait.
            run.waitUntil(binding::isFinishing);
            assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
            assertTrue(run.server.account(MOBILE).mobBind);

            // Reopening settings after a successful bind checks that the phone row now leads to a
            // page whose text contains 绑定手机号.
            PersonalSettingActivity settings = run.launch(PersonalSettingActivity.class);
            run.settle();
            settings.findViewById(R.id.include_phone).performClick();
            Activity bound = run.follow(settings);
            assertTrue(AppRun.screenText(bound), AppRun.screenText(bound).contains("绑定手机号"));
        }
    }

    @Test
    public void aWrongCodeLeavesThePhoneUnboundAndThePageOpenForTheRightOne() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            run.server.account(MOBILE).mobBind = false;
            Activity binding = openBinding(run);
            String code = run.server.lastSmsCode(MOBILE);
            ((EditText) binding.findViewById(R.id.et_verify_code)).setText("000000".equals(code) ? "111111" : "000000");
            binding.findViewById(R.id.cb_binding).performClick();
            run.idle();
            run.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(run.server.account(MOBILE).mobBind);

            assertFalse("the page stays for another try", binding.isFinishing());
            ((EditText) binding.findViewById(R.id.et_verify_code)).setText(code);
            binding.findViewById(R.id.cb_binding).performClick();
            run.idle();
            run.waitUntil(binding::isFinishing);
            assertTrue(run.server.account(MOBILE).mobBind);
        }
    }

    /**
     * Returns the binding page only after 验证码已发送 appears, so callers can read lastSmsCode once a
     * code has been issued.
     */
    private static Activity openBinding(AppRun run) throws Exception {
        PersonalSettingActivity settings = run.launch(PersonalSettingActivity.class);
        run.waitUntil(() -> AppRun.screenText(settings).contains("手机号\n未绑定"));
        settings.findViewById(R.id.include_phone).performClick();
        Activity binding = run.follow(settings);
        binding.findViewById(R.id.tv_acquire_verify).performClick();
        run.idle();
        run.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return binding;
    }
}
