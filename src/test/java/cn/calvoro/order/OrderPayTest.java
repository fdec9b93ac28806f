/*
 * Pays orders of OrdersTest.MOBILE through the pay screen, where the result status set on PayTask
 * decides whether an Alipay payment counts. In the Alipay test the status is first left unset, so
 * paying fails and the order stays at 01. The test then sets 9000 and follows the success through
 * to the result and queue screens. The balance test pays one order from the wallet and then finds
 * the rest too small for a second order with an invoice. The express test shows that without an
 * address no money is taken. alipayBackToUnpaid resets PayTask after every test, so a 9000 cannot
 * carry over into another test.
 */
package cn.calvoro.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import server.WalletRoutes;

/** Paying: 订单 → 待付款 → 立即支付 → Alipay (unpaid unless it answers 9000) or the account balance. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void alipayBackToUnpaid() {
        // With null restored, the next test starts from the failing outcome that the first
        // assertions expect.
        PayTask.setResultStatus(null);
    }

    @Test
    public void alipayLeavesTheOrderUnpaidUntilItAnswersPaid() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(OrdersTest.MOBILE);
            OrderActivity orders = run.launch(OrderActivity.class,
                    new Intent(run.app, OrderActivity.class).putExtra("order_type", "1"));
            run.waitUntil(() -> AppRun.screenText(OrdersTest.page(orders, "1")).contains("藏青色商务西装"));
            OrdersTest.itemLayout(AppRun.viewWithText(OrdersTest.page(orders, "1"), "藏青色商务西装"))
                    .findViewById(R.id.all_order_item_confirm_btn).performClick();
            Activity pay = run.follow(orders);
            run.waitUntil(() -> AppRun.screenText(pay).contains("还需支付：3999.00元"));

            pay.findViewById(R.id.btn_go_pay).performClick();
            run.waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            // 01 is the unpaid status, kept through a failed payment; 02 below marks the paid
            // order.
            assertEquals("01", OrdersTest.order(run, "CV20240506001").get("status").getAsString());

            PayTask.setResultStatus("9000");
            pay.findViewById(R.id.btn_go_pay).performClick();
            run.waitUntil(pay::isFinishing);
            Activity result = run.follow(pay);
            String text = AppRun.screenText(result);
            assertTrue(text, text.contains("支付成功") && text.contains("订单编号：CV20240506001") && text.contains("您的排队号码为A003"));
            assertEquals("02", OrdersTest.order(run, "CV20240506001").get("status").getAsString());
            // The Alipay payment leaves the wallet untouched at its starting 5000.
            assertEquals(5000.0, WalletRoutes.wallet(run.server.account(OrdersTest.MOBILE)).balance, 0);
            // 付了款的订单排在其设计师的队列末尾
            result.findViewById(R.id.btn_cutting).performClick();
            Activity queue = run.follow(result);
            run.waitUntil(() -> AppRun.screenText(queue).contains("我的排号\nA003"));
            assertTrue(AppRun.screenText(queue).contains("李文博"));
        }
    }

    @Test
    public void balancePaysUntilItRunsShort_anInvoiceAdds17Percent() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(OrdersTest.MOBILE);
            Activity pay = openPay(run, "CV20240506001", "还需支付：3999.00元");
            // rl_account picks the account balance instead of Alipay as the way to pay.
            pay.findViewById(R.id.rl_account).performClick();
            pay.findViewById(R.id.btn_go_pay).performClick();
            run.waitUntil(pay::isFinishing);
            // 5000 minus the 3999 just paid leaves 1001.
            assertEquals(1001.0, WalletRoutes.wallet(run.server.account(OrdersTest.MOBILE)).balance, 0.001);

            Activity second = openPay(run, "CV20240508002", "还需支付：899.00元");
            second.findViewById(R.id.rl_account).performClick();
            second.findViewById(R.id.rl_need_bill).performClick();
            // The invoice adds 17 percent: 899 × 1.17 = 1051.83.
            assertTrue(AppRun.screenText(second).contains("还需支付：1051.83元"));
            second.findViewById(R.id.btn_go_pay).performClick();
            // 1051.83 is more than the 1001 left, so the page stays open, the order stays 01 and
            // the balance is unchanged.
            run.waitUntil(() -> "账户余额不足".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(second.isFinishing());
            assertEquals("01", OrdersTest.order(run, "CV20240508002").get("status").getAsString());
            assertEquals(1001.0, WalletRoutes.wallet(run.server.account(OrdersTest.MOBILE)).balance, 0.001);
        }
    }

    @Test
    public void expressWithoutAnAddressAsksForOneBeforeAlipayIsCharged() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(OrdersTest.MOBILE);//还没有收货地址
            PayTask.setResultStatus("9000");
            Activity pay = openPay(run, "CV20240506001", "还需支付：3999.00元");
            pay.findViewById(R.id.rl_express).performClick();
            run.settle();
            // Returning from the address step without choosing leaves express delivery selected
            // with no address.
            pay.onBackPressed();//不选地址就回来
            run.settle();
            pay.findViewById(R.id.btn_go_pay).performClick();
            run.settle();
            assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
            // recharge still 0 shows that the 9000 status set above was never used to take a
            // payment.
            assertEquals(0, WalletRoutes.wallet(run.server.account(OrdersTest.MOBILE)).recharge, 0);//支付宝没有收款
            assertEquals("01", OrdersTest.order(run, "CV20240506001").get("status").getAsString());
        }
    }

    /**
     * Opens the pay screen for one order number and waits until the amount due is shown, since it
     * loads from the server.
     */
    private static Activity openPay(AppRun run, String orderNo, String shown) throws InterruptedException {
        Activity pay = run.launch(OrderPayActivity.class, new Intent(run.app, OrderPayActivity.class).putExtra("order_no", orderNo));
        run.waitUntil(() -> AppRun.screenText(pay).contains(shown));
        return pay;
    }
}
