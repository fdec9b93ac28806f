/*
 * Covers signing in and out and the failures around the ticket. A correct sign-in stores a ticket
 * the server knows, shows the account's name on the 我的 tab and sets the push account. Signing out
 * through a confirm dialog clears the login and the push account. A wrong password keeps the
 * screen open with the server's message, while a too-short one is stopped before sending. A
 * revoked ticket ends in a single login-invalid dialog that leads to sign-in.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.zalnolix.android.commons.constants.DataConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.LoginModuleActivity;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.mine.PersonalSettingActivity;
import cn.calvoro.utils.Tools;

/** Signing in from the 我的 tab and out from the personal settings; a wrong password; a refused ticket. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Opens the 我的 tab and the sign-in screen from its head picture. */
    private static Activity openSignIn(AppRun run, MainActivity main) throws Exception {
        // Switches to the 我的 tab and lets it settle before tapping the head picture, which opens
        // sign-in while signed out.
        main.findViewById(R.id.my_ll).performClick();
        run.settle();
        main.findViewById(R.id.iv_user_head).performClick();
        Activity login = run.follow(main);
        assertTrue(login instanceof LoginModuleActivity);
        return login;
    }

    private static void typeAndSignIn(Activity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.actv_input_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The same button submits sign-in here and moves to the SMS step in registration.
        login.findViewById(R.id.btn_register_next).performClick();
    }

    @Test
    public void signInShowsTheNameThenSignOutDropsTheTicket() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            MainActivity main = (MainActivity) run.start();
            final Activity login = openSignIn(run, main);
            // While signed out, the 我的 tab shows the sign-in/register label.
            assertTrue(AppRun.screenText(main).contains("登录/注册"));
            typeAndSignIn(login, "13800000000", "calvoro123");
            run.waitUntil(login::isFinishing);
            // backTo returns to the main screen so it can refresh with the new login before settle
            // and the checks.
            run.backTo(main);
            run.settle();

            assertEquals("13800000000", run.server.accountOfTicket(DataConstant.getLocalTGT(run.app)).mobile);
            assertTrue(AppRun.screenText(main).contains("卡洛"));
            // After sign-in the push service's account is "1", and signing out clears it to null.
            assertEquals("1", PushServiceFactory.getCloudPushService().getAccount());

            main.findViewById(R.id.iv_user_head).performClick();
            Activity settings = run.follow(main);
            assertTrue(settings instanceof PersonalSettingActivity);
            settings.findViewById(R.id.btn_exit_login).performClick();
            // Signing out asks for confirmation first, and the latest dialog is that confirmation.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(AppRun.screenText(settings).length() > 0 && ask.isShowing());
            ask.findViewById(R.id.btn_common_dialog_positive).performClick();
            run.idle();

            // Confirming closes the settings screen and clears both the login and the push
            // account.
            assertTrue(settings.isFinishing());
            assertFalse(Tools.isLogin());
            assertNull(PushServiceFactory.getCloudPushService().getAccount());
            run.backTo(main);
            assertTrue(AppRun.screenText(main).contains("登录/注册"));
        }
    }

    @Test
    public void theSignInScreenShowsItsLinksAndIconsWithAPlaceToTap() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            Activity login = openSignIn(run, (MainActivity) run.start());
            run.idle();
            // Each link and icon must be shown with a non-zero width and height so that a tap can
            // land on it. The id's entry name labels any failure.
            for (int id : new int[]{R.id.tv_have_account, R.id.tv_forget_password, R.id.iv_qq_login, R.id.iv_wechat_login}) {
                View view = login.findViewById(id);
                String name = login.getResources().getResourceEntryName(id);
                assertTrue(name, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            }
            assertEquals("忘记密码", ((TextView) login.findViewById(R.id.tv_forget_password)).getText().toString());
            assertEquals("注册账号", ((TextView) login.findViewById(R.id.tv_have_account)).getText().toString());
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndKeepsNoTicket() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            final Activity login = openSignIn(run, (MainActivity) run.start());
            typeAndSignIn(login, "13800000000", "calvoro321");
            // The toast carries the text of the server's reply, and the screen stays open with no
            // login stored.
            run.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
            assertFalse(Tools.isLogin());

            // 不足 6 位的密码在发送前就被拦下
            typeAndSignIn(login, "13800000000", "123");
            // Three characters fail the 6 to 18 length check, so the toast appears at once without
            // waiting for the server.
            assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());
            run.idle();
        }
    }

    @Test
    public void aTicketTheServerNoLongerKnowsEndsInLoginInvalidDialog() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            run.signedIn("13800000000");
            // Revokes the ticket that signedIn saved, so the app starts out believing it is signed
            // in while the server refuses that ticket.
            run.server.revokeTickets("13800000000");
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            // Opening 我的 sends its requests, and the test waits for the dialog that the first
            // rejection raises.
            run.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

            // 我的 的几个请求都被拒, 只开一个对话框, 显示服务器的话
            assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("身份令牌过期", shadowOf(dialog).getTitle().toString());
            assertEquals("登录已失效, 请重新登录", shadowOf(dialog).getMessage().toString());
            // The login is already cleared by the time the dialog shows.
            assertFalse(Tools.isLogin());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            run.idle();
            // The dialog's positive button starts the sign-in screen.
            assertTrue(run.follow(main) instanceof LoginModuleActivity);
        }
    }
}
