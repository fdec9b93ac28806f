/*
 * Runs the forgotten-password flow and the password change against the fake server. The reset
 * enters the mobile and a new password, gets refused once for a wrong image code, refreshes the
 * image and retries, then types the SMS code into six boxes. The server's stored password and the
 * saved ticket prove both the reset and the sign-in. The change is refused with a wrong old
 * password and accepted with the right one, and the server account records the result.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zalnolix.android.commons.constants.DataConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.mine.AmendPasswordActivity;
import cn.calvoro.mine.PersonalSettingActivity;

/** The forgotten password (image code, SMS code, new password) and the password change. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * The mobile of the account that the fake server already holds, with its starting password
     * checked in the second test.
     */
    private static final String MOBILE = "13800000000";

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void forgottenPasswordIsResetWithTheImageAndSmsCodes() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.iv_user_head).performClick();
            final Activity login = run.follow(main);
            login.findViewById(R.id.tv_forget_password).performClick();
            // Opening the reset form requests an image code, so the test waits until the server
            // has issued one.
            run.waitUntil(() -> run.server.lastImageCode() != null);

            type(login, R.id.et_account, MOBILE);
            type(login, R.id.et_password, "newpass88");
            // 图片验证码输错: 服务端拒绝, 不发短信
            String wrong = String.valueOf((Integer.parseInt(run.server.lastImageCode()) + 1) % 10000);
            type(login, R.id.et_input_verify_code, wrong);
            login.findViewById(R.id.btn_next).performClick();
            run.waitUntil(() -> "图片验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // A refused image code must stop the SMS from being sent, so the server holds no SMS
            // code for this mobile.
            assertEquals(null, run.server.lastSmsCode(MOBILE));

            // 换一张图片, 照着输入
            String before = run.server.lastImageCode();
            login.findViewById(R.id.iv_input_verify_code_delete).performClick();
            // Uses reference inequality, so any newly issued code string counts as a change even
            // if its digits happen to repeat.
            run.waitUntil(() -> run.server.lastImageCode() != before);
            type(login, R.id.et_input_verify_code, run.server.lastImageCode());
            Thread.sleep(1700);
            login.findViewById(R.id.btn_next).performClick();
            // The six code boxes exist only once the SMS step is showing.
            run.waitUntil(() -> login.findViewById(R.id.et_verify_code6) != null);

            String sms = run.server.lastSmsCode(MOBILE);
            int[] boxes = {R.id.et_verify_code1, R.id.et_verify_code2, R.id.et_verify_code3,
                    R.id.et_verify_code4, R.id.et_verify_code5, R.id.et_verify_code6};
            Thread.sleep(1700);
            for (int i = 0; i < 6; i++) {
                // Each box takes one digit of the SMS code. No button is clicked afterwards, so
                // filling the last box is what submits and finishes the screen.
                type(login, boxes[i], sms.substring(i, i + 1));
            }
            run.waitUntil(login::isFinishing);

            assertEquals("newpass88", run.server.account(MOBILE).password);
            // The locally saved ticket maps to this account on the server, so the reset also
            // signed the user in.
            assertEquals(MOBILE, run.server.accountOfTicket(DataConstant.getLocalTGT(run.app)).mobile);
        }
    }

    @Test
    public void passwordChangeChecksTheOldPassword() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            run.signedIn(MOBILE);
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.iv_user_head).performClick();
            Activity settings = run.follow(main);
            assertTrue(settings instanceof PersonalSettingActivity);
            settings.findViewById(R.id.include_amend_password).performClick();
            final Activity amend = run.follow(settings);
            assertTrue(amend instanceof AmendPasswordActivity);

            // A wrong old password makes the server refuse, and the screen stays open with the
            // stored password unchanged.
            type(amend, R.id.et_old_password, "calvoro000");
            type(amend, R.id.et_new_password, "fresh2025");
            amend.findViewById(R.id.btn_amend_password).performClick();
            run.waitUntil(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(amend.isFinishing());
            assertEquals("calvoro123", run.server.account(MOBILE).password);

            // Only the old password is retyped here, so the new password typed earlier is sent
            // again.
            type(amend, R.id.et_old_password, "calvoro123");
            amend.findViewById(R.id.btn_amend_password).performClick();
            run.waitUntil(amend::isFinishing);
            assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("fresh2025", run.server.account(MOBILE).password);
        }
    }
}
