/*
 * Drives the payment-account binding screens through AppRun against its in-process test server. It
 * checks both the toasts and the server-side account record. The first test binds an email
 * address, reopens the screen to see it masked, and then changes it to a mobile number. The second
 * test checks that an empty or malformed entry is refused before anything is stored.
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
import server.WalletRoutes;

/** Binding an Alipay account: 个人设置 → 支付宝绑定 → 去绑定; then the bound account shown and changed. */
@RunWith(RobolectricTestRunner.class)
public class PayBindingTest {

    static final String MOBILE = "13800000000";

    @Test
    public void alipayAccountIsBoundShownAndChanged() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            PersonalSettingActivity settings = run.launch(PersonalSettingActivity.class);
            run.settle();
            settings.findViewById(R.id.include_pay_binding).performClick();
            // follow returns the screen that the click on the settings row opened.
            Activity binding = run.follow(settings);
            ((EditText) binding.findViewById(R.id.et_pay_account)).setText("zhangming@example.com");
            binding.findViewById(R.id.btn_go_binding).performClick();
            run.waitUntil(binding::isFinishing);
            // The toast alone does not show the binding reached the account; the server flag
            // checked next does.
            assertEquals("支付宝账号绑定成功", ShadowToast.getTextOfLatestToast());
            assertTrue(run.server.account(MOBILE).payBind);

            Activity bound = run.launch(PayBindingActivity.class);
            // The masked account only appears once the bound details have loaded, so the test
            // waits for it before checking the full layout text.
            run.waitUntil(() -> AppRun.screenText(bound).contains("z***@example.com"));
            assertTrue(AppRun.screenText(bound).contains("支付宝姓名\n张明\n支付宝账号\nz***@example.com\n绑定时间"));
            bound.findViewById(R.id.btn_alter).performClick();
            ((EditText) bound.findViewById(R.id.et_pay_account)).setText("13812345678");
            bound.findViewById(R.id.btn_go_binding).performClick();
            run.waitUntil(bound::isFinishing);
            assertEquals("支付宝账号修改成功", ShadowToast.getTextOfLatestToast());
            assertEquals("13812345678", WalletRoutes.wallet(run.server.account(MOBILE)).payAccount);
        }
    }

    @Test
    public void aMissingOrMalformedAccountIsNotBound() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            Activity binding = run.launch(PayBindingActivity.class);
            // An empty field is refused at once, so the toast is read without waiting.
            binding.findViewById(R.id.btn_go_binding).performClick();
            assertEquals("请输入支付宝账号！", ShadowToast.getTextOfLatestToast());
            ((EditText) binding.findViewById(R.id.et_pay_account)).setText("zhangming");
            binding.findViewById(R.id.btn_go_binding).performClick();
            // A value that is neither a mobile number nor an email address is refused. The screen
            // stays open and the account stays unbound.
            run.waitUntil(() -> "请输入正确的支付宝账号(手机号或邮箱)".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(binding.isFinishing());
            assertFalse(run.server.account(MOBILE).payBind);
        }
    }
}
