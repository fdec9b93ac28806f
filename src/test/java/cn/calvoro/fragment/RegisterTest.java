/*
 * Registers a new mobile through the sign-in screen's register mode, then completes the profile.
 * After the SMS step, a code with a wrong last digit is refused and creates no account. Deleting
 * that digit and typing the right one completes registration and opens the profile screen. The
 * name, the height and weight chosen from wheel pop-ups, and the gender are then sent, and the
 * server account must record each of them.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.PerfectDataActivity;
import cn.calvoro.R;
import cn.calvoro.widget.wheel_widget.WheelView;
import server.CalvoroServer;

/** Registering with the SMS code (a mistyped code first), then completing the profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String MOBILE = "13912345678";

    /**
     * Fills the six one-digit boxes from left to right, one character each. A code shorter than
     * six characters throws StringIndexOutOfBoundsException.
     */
    private static void typeCode(Activity screen, String code) {
        int[] boxes = {R.id.et_verify_code1, R.id.et_verify_code2, R.id.et_verify_code3,
                R.id.et_verify_code4, R.id.et_verify_code5, R.id.et_verify_code6};
        for (int i = 0; i < 6; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /** Picks {@code value} on the wheel the item opens and confirms it. */
    private static void pick(AppRun run, Activity screen, int item, String value) {
        // Clicking the item opens a pop-up window, and the wheel sits inside the latest one.
        screen.findViewById(item).performClick();
        PopupWindow window = shadowOf(run.app).getLatestPopupWindow();
        WheelView wheel = (WheelView) window.getContentView().findViewById(R.id.wv_body_data);
        // Scans every item and selects the one whose text equals value. If none matches, the wheel
        // keeps its current item.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            if (value.equals(((cn.calvoro.widget.BodyDataPopWindow.ArrayWheelAdapter) wheel.getViewAdapter()).getItemText(i).toString())) {
                wheel.setCurrentItem(i);
            }
        }
        window.getContentView().findViewById(R.id.tv_confirm).performClick();
        // idle runs pending main-looper work, so the confirmed value reaches the screen before the
        // next step.
        run.idle();
    }

    @Test
    public void registerWithTheSmsCodeThenCompleteTheProfile() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.iv_user_head).performClick();
            final Activity login = run.follow(main);
            login.findViewById(R.id.tv_have_account).performClick();
            // Switches the sign-in screen to registration within the same activity, so idle is
            // enough and no new activity needs to be followed.
            run.idle();

            ((EditText) login.findViewById(R.id.actv_input_account)).setText(MOBILE);
            ((EditText) login.findViewById(R.id.et_password)).setText("tailor2024");
            login.findViewById(R.id.btn_register_next).performClick();
            run.waitUntil(() -> login.findViewById(R.id.et_verify_code6) != null);
            String sms = run.server.lastSmsCode(MOBILE);

            // 最后一位输错: 服务端拒绝, 不建账号
            String wrong = sms.substring(0, 5) + (char) ('0' + (sms.charAt(5) - '0' + 1) % 10);
            typeCode(login, wrong);
            run.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(run.server.account(MOBILE));

            // 删掉最后一位, 重新输入
            Thread.sleep(400);
            EditText last = (EditText) login.findViewById(R.id.et_verify_code6);
            // Sends a delete key to the last box before typing the right digit there, the way a
            // user would correct it.
            last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            last.setText(sms.substring(5));
            run.waitUntil(login::isFinishing);
            // This account object is read again after the profile step, so the final checks see
            // the server's updates to it.
            CalvoroServer.Account account = run.server.account(MOBILE);
            assertEquals("tailor2024", account.password);

            Activity perfect = run.follow(login);
            assertTrue(perfect instanceof PerfectDataActivity);
            ((EditText) perfect.findViewById(R.id.et_input_title)).setText("周");
            pick(run, perfect, R.id.include_height, "178cm");
            pick(run, perfect, R.id.include_weight, "70kg");
            // Choosing the male icon makes the server store gender as 1.
            perfect.findViewById(R.id.iv_font_man).performClick();
            perfect.findViewById(R.id.btn_finish).performClick();
            run.waitUntil(perfect::isFinishing);
            run.idle();

            assertEquals("资料已完善", ShadowToast.getTextOfLatestToast());
            // hasFinishCustomerInfo shows that the server marked the profile as complete.
            assertTrue(account.hasFinishCustomerInfo);
            assertEquals("周", account.name);
            assertEquals(1, account.gender);
            assertEquals(178, account.height);
            assertEquals(70, account.weight);
        }
    }
}
