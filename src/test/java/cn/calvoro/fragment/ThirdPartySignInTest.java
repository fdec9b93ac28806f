/*
 * Exercises QQ sign-in and binding against the in-process test server. The QQ authorization result
 * is injected through UMShareAPI.setAuthData before the app starts and cleared after each test.
 * qqSignInAndBind walks from the 我的 tab to the sign-in screen, taps the QQ button and waits for
 * the not-bound dialog. It then picks the existing-account path and submits the mobile and
 * password. Tests then check the server account and the stored ticket, or the device-renewal
 * dialog. commonDialogMessage lets waits match on the text of the newest CommonDialog.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnolix.android.commons.constants.DataConstant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.mine.PersonalSettingActivity;
import cn.calvoro.R;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import server.CalvoroServer;

/**
 * Third-party sign-in: a QQ account not yet bound asks to bind an existing account, which then signs in;
 * an account bound to another phone asks to renew the device by SMS; a signed-in account binds QQ in its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    /**
     * Mobile of the server account that every test binds or signs in with.
     */
    private static final String MOBILE = "13800000000";

    @After
    public void noQqAccount() {
        // Each test sets its own QQ data, so clearing it here keeps a later test from signing in
        // with this test's openid.
        UMShareAPI.setAuthData(SHARE_MEDIA.QQ, null);
    }

    /** The message of the CommonDialog shown last, "" when none shows. */
    private static String commonDialogMessage() {
        // Walks the shown dialogs from newest to oldest and stops at the first CommonDialog. An
        // older CommonDialog is never read once a newer one exists, and a dismissed newest one
        // yields "" even while an older one still shows.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog instanceof CommonDialog) {
                return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_common_dialog_message)).getText().toString() : "";
            }
        }
        return "";
    }

    /** Signs in with QQ from the 我的 tab's sign-in screen and binds the existing account when asked. */
    private static Activity qqSignInAndBind(AppRun run) throws Exception {
        Map<String, String> qq = new HashMap<>();
        qq.put("openid", "QQ-5F3A9C");
        qq.put("access_token", "qq-token-1");
        UMShareAPI.setAuthData(SHARE_MEDIA.QQ, qq);
        MainActivity main = (MainActivity) run.start();
        main.findViewById(R.id.my_ll).performClick();
        run.settle();
        main.findViewById(R.id.iv_user_head).performClick();
        Activity login = run.follow(main);
        login.findViewById(R.id.iv_qq_login).performClick();
        // The wait compares the whole message, so any change to the dialog wording breaks this
        // helper.
        run.waitUntil(() -> commonDialogMessage().equals("该第三方账号还没有绑定手机账号, 请新注册或绑定已有账号"));
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_common_dialog_negative).performClick();//已有账号
        run.idle();
        ((EditText) login.findViewById(R.id.actv_input_account)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.et_password)).setText("calvoro123");
        // Returns right after submitting, because the expected outcome differs between callers and
        // each waits for its own.
        login.findViewById(R.id.btn_register_next).performClick();
        return login;
    }

    @Test
    public void qqSignInBindsTheExistingAccount() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            final Activity login = qqSignInAndBind(run);
            // The sign-in screen finishing is the signal that binding and sign-in completed.
            run.waitUntil(login::isFinishing);

            CalvoroServer.Account account = run.server.account(MOBILE);
            // The openid is stored under key "1" of the account's openIds map, and the locally
            // saved ticket must map back to the same server account.
            assertEquals("QQ-5F3A9C", account.openIds.get("1"));
            assertEquals(account, run.server.accountOfTicket(DataConstant.getLocalTGT(run.app)));
        }
    }

    @Test
    public void anAccountOnAnotherPhoneAsksToRenewTheDeviceBySms() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            // A device id different from this phone's, set before signing in, makes the bind
            // answer with the renewal dialog instead of signing in.
            run.server.account(MOBILE).deviceUdid = "another-phone";
            final Activity login = qqSignInAndBind(run);
            run.waitUntil(() -> commonDialogMessage().startsWith("该账号已绑定其他设备"));

            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            // The positive button only requests an SMS code: the device id stays as it was, nobody
            // is signed in, and the sign-in screen stays open.
            run.waitUntil(() -> run.server.lastSmsCode(MOBILE) != null);
            run.idle();
            assertNotNull(run.server.lastSmsCode(MOBILE));
            assertEquals("another-phone", run.server.account(MOBILE).deviceUdid);
            assertFalse(Tools.isLogin());
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void qqIsBoundToTheSignedInAccountFromPersonalSettings() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            Map<String, String> qq = new HashMap<>();
            qq.put("openid", "QQ-77E210");
            qq.put("access_token", "qq-token-2");
            UMShareAPI.setAuthData(SHARE_MEDIA.QQ, qq);
            // The account is signed in before the app starts, so iv_user_head opens the personal
            // settings instead of the sign-in screen.
            run.signedIn(MOBILE);
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.iv_user_head).performClick();
            Activity settings = run.follow(main);
            assertTrue(settings instanceof PersonalSettingActivity);
            // The QQ label and its state appear on consecutive lines of the screen text, both
            // before and after binding.
            assertTrue(AppRun.screenText(settings).contains("腾讯QQ\n未绑定"));

            settings.findViewById(R.id.include_tencent_qq).performClick();
            // Waits on the server record first, then settles so the settings screen has redrawn
            // the bound state before it is read.
            run.waitUntil(() -> run.server.account(MOBILE).openIds.containsKey("1"));
            run.settle();
            assertEquals("QQ-77E210", run.server.account(MOBILE).openIds.get("1"));
            assertTrue(AppRun.screenText(settings).contains("腾讯QQ\n已绑定"));
        }
    }
}
