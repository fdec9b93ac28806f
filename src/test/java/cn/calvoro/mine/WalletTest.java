/*
 * Exercises the wallet screens against the server object in AppRun: the balance display, the
 * withdrawal page with its rules, and the balance after a withdrawal. openWithdrawal launches
 * AccountActivity, waits for the expected balance text, clicks 提现, and returns the withdrawal page
 * once it shows either the withdrawal limit or the cannot-withdraw notice. Balances are checked
 * both on screen and directly through WalletRoutes.wallet on the server account. The rules test
 * opens a second AppRun for an account that lacks certification and bindings.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import server.WalletRoutes;

/** The wallet: 我的账户 shows the balance; 账户余额; 提现 with an SMS code into the bound Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    static final String BOUND = "13900000002";//实名认证并绑定了支付宝, 余额 520 元

    @Test
    public void balanceIsShownAndWithdrawnToAlipay() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(BOUND);
            Activity withdrawal = openWithdrawal(run, "520.00元");
            String text = AppRun.screenText(withdrawal);
            // The page shows the bound account's masked Alipay address, and the full balance of
            // 520.00 as the limit.
            assertTrue(text, text.contains("姓名：林晓") && text.contains("账号：l***@example.com") && text.contains("本次最多可提现 520.00 元"));

            withdrawal.findViewById(R.id.tv_acquire_verify).performClick();
            run.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) withdrawal.findViewById(R.id.et_money)).setText("100");
            ((EditText) withdrawal.findViewById(R.id.et_verify)).setText(run.server.lastSmsCode(BOUND));
            withdrawal.findViewById(R.id.cb_commit).performClick();
            run.waitUntil(withdrawal::isFinishing);
            assertEquals("提现申请已提交, 100.00元将转入支付宝账号l***@example.com", ShadowToast.getTextOfLatestToast());
            // Withdrawing 100 from 520 leaves 420 on the server, and the account screen must show
            // the same figure next.
            assertEquals(420.0, WalletRoutes.wallet(run.server.account(BOUND)).balance, 0);

            AccountActivity account = run.launch(AccountActivity.class);
            run.waitUntil(() -> AppRun.screenText(account).contains("420.00元"));
            // Switches the account screen to its 账户余额 view, where the balance must still read
            // 420.00元.
            account.findViewById(R.id.btn_sufficient).performClick();
            run.idle();
            run.waitUntil(() -> AppRun.screenText(account).contains("账户余额"));
            assertTrue(AppRun.screenText(account).contains("420.00元"));
        }
    }

    @Test
    public void withdrawalRules_amountInTens_rightCode_certifiedAndBound() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(BOUND);
            Activity withdrawal = openWithdrawal(run, "520.00元");
            withdrawal.findViewById(R.id.tv_acquire_verify).performClick();
            run.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            ((EditText) withdrawal.findViewById(R.id.et_money)).setText("55");
            withdrawal.findViewById(R.id.cb_commit).performClick();
            // The toast is read straight after the click, with no idle or wait, so this rule is
            // raised synchronously. 55 fails it, while 50 is a multiple of ten and passes.
            assertEquals("提现金额必须为10的整数倍，最低10元！", ShadowToast.getTextOfLatestToast());
            ((EditText) withdrawal.findViewById(R.id.et_money)).setText("50");
            ((EditText) withdrawal.findViewById(R.id.et_verify)).setText("000000".equals(run.server.lastSmsCode(BOUND)) ? "111111" : "000000");
            withdrawal.findViewById(R.id.cb_commit).performClick();
            run.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // A rejected code must leave the server balance at the full 520.
            assertEquals(520.0, WalletRoutes.wallet(run.server.account(BOUND)).balance, 0);
            assertFalse("the page stays for another try", withdrawal.isFinishing());
        }
        try (AppRun run = new AppRun()) {
            // A fresh AppRun signs in an account whose withdrawal page shows the cannot-withdraw
            // notice instead of the form.
            run.signedIn("13800000000");//未实名认证, 未绑定支付宝
            Activity withdrawal = openWithdrawal(run, "5000.00元");
            assertTrue(AppRun.screenText(withdrawal).contains("您当前未完成实名认证、手机号、支付宝账号绑定，无法提现！\n立即去完成"));
        }
    }

    /** 我的账户 → 提现 */
    private static Activity openWithdrawal(AppRun run, String balance) throws Exception {
        AccountActivity account = run.launch(AccountActivity.class);
        run.waitUntil(() -> AppRun.screenText(account).contains(balance));
        account.findViewById(R.id.btn_withdrawal).performClick();
        // Waiting until an activity has been started ensures that follow has the withdrawal page
        // to pick up.
        run.waitUntil(() -> shadowOf(account).peekNextStartedActivity() != null);
        Activity withdrawal = run.follow(account);
        // Either text means the page has loaded: the notice for an account missing certification
        // or bindings, and the limit line otherwise.
        run.waitUntil(() -> AppRun.screenText(withdrawal).contains("无法提现") || AppRun.screenText(withdrawal).contains("本次最多可提现"));
        return withdrawal;
    }
}
