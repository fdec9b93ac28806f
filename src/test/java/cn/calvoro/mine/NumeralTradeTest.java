/*
 * Tests queue-number trading between two accounts on the test server. Accounts are switched with
 * QueueDetailsTest.signIn, and screens are reopened from the main activity after each switch.
 * paidOrder, queueOfOrder and bid chain into one path: 我的 → 已付款 → order details → its queue → an
 * owner's row → the bidding form. On that form the hint must state the money available before the
 * bid is submitted. received opens the owner's side, where a bid is agreed or rejected through a
 * confirm dialog. Assertions read wallet balances and frozen amounts through WalletRoutes, and
 * queue numbers from the screen text.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.order.OrderActivity;
import cn.calvoro.order.OrdersTest;
import server.WalletRoutes;

/** Trading queue numbers: a bid for a number ahead, and its owner agreeing or refusing. */
@RunWith(RobolectricTestRunner.class)
public class NumeralTradeTest {

    /**
     * Name of the paid order whose queue every test trades in.
     */
    static final String ORDER = "深灰色定制西装";

    /** 我的 → 已付款 → the order: its details. */
    static Activity paidOrder(AppRun run, String orderName) throws Exception {
        Activity main = run.start();
        main.findViewById(R.id.my_ll).performClick();
        run.settle();
        main.findViewById(R.id.in_order_yet_pay).performClick();
        OrderActivity orders = (OrderActivity) run.follow(main);
        // The order list is read on page "2", the tab opened from 已付款.
        run.waitUntil(() -> AppRun.screenText(OrdersTest.page(orders, "2")).contains(orderName));
        OrdersTest.itemLayout(AppRun.viewWithText(OrdersTest.page(orders, "2"), orderName)).performClick();
        Activity details = run.follow(orders);
        // The 插队 label marks the details as loaded, and its btn_once_pay button opens the queue.
        run.waitUntil(() -> AppRun.screenText(details).contains("插队"));
        return details;
    }

    /** The queue details of the order, opened from its order page (插队). */
    static Activity queueOfOrder(AppRun run, Activity details) throws Exception {
        details.findViewById(R.id.btn_once_pay).performClick();
        Activity screen = run.follow(details);
        run.waitUntil(() -> AppRun.screenText(screen).contains("查看"));
        return screen;
    }

    /** Taps 购买排号 on the row of {@code owner} in my queue, then 出价 with {@code amount}. */
    static Activity bid(AppRun run, Activity queue, String owner, String available, String amount) throws Exception {
        // Rows live in the list inside the swipe layout of the queue, and the buy button on the
        // owner's row opens the bidding screen.
        ViewGroup list = (ViewGroup) queue.findViewById(R.id.in_my_swipe_layout).findViewById(R.id.sslv_listview);
        AppRun.rowWith(list, owner).findViewById(R.id.iv_buy_number).performClick();
        Activity bidding = run.follow(queue);
        // Tapping the bid state reveals the amount field, which may not exist at first, hence the
        // null check in the wait.
        run.waitUntil(() -> AppRun.screenText(bidding).contains("未申请"));
        bidding.findViewById(R.id.tv_bidding_state).performClick();
        run.waitUntil(() -> bidding.findViewById(R.id.et_sufficient_money) != null
                && String.valueOf(((EditText) bidding.findViewById(R.id.et_sufficient_money)).getHint()).startsWith("您有"));
        // The hint must state the exact available amount: the balance minus money frozen in open
        // bids, e.g. 5000 − 300 = 4700. The screen text is the failure message.
        assertEquals(AppRun.screenText(bidding), "您有" + available + "元可用于本次出价",
                ((EditText) bidding.findViewById(R.id.et_sufficient_money)).getHint().toString());
        ((EditText) bidding.findViewById(R.id.et_sufficient_money)).setText(amount);
        bidding.findViewById(R.id.btn_submit).performClick();
        // Returns after settling without checking the outcome, so callers read the toast or the
        // screen themselves.
        run.settle();
        return bidding;
    }

    /** Opens 我的 → 排号交易 and the tab of applications received. */
    static Activity received(AppRun run) throws Exception {
        Activity main = run.start();
        main.findViewById(R.id.my_ll).performClick();
        run.settle();
        main.findViewById(R.id.include_number_trade).performClick();
        Activity trade = run.follow(main);
        // The wait for 申请中 needs at least one pending bid, so received is only called after a bid
        // is made.
        trade.findViewById(R.id.rl_my_receive).performClick();
        run.waitUntil(() -> AppRun.screenText(trade).contains("申请中"));
        return trade;
    }

    @Test
    public void bidAndAgree() throws Exception {
        try (AppRun run = new AppRun()) {
            QueueDetailsTest.signIn(run, "13800000000");
            Activity queue = queueOfOrder(run, paidOrder(run, ORDER));
            // The bidder has 5000 available and offers 200 for the owner's number B001.
            Activity bidding = bid(run, queue, "晓晓", "5000", "200");
            String text = AppRun.screenText(bidding);
            System.out.println(text);
            assertTrue(text, text.contains("我的出价：\n200元") && text.contains("竞拍排号：\nB001"));

            QueueDetailsTest.signIn(run, "13900000002");
            Activity trade = received(run);
            text = AppRun.screenText(trade);
            System.out.println(text);
            assertTrue(text, text.contains("衬衫\n申请中\n200元"));
            RecyclerView list = (RecyclerView) trade.findViewById(R.id.rv_receive_list);
            AppRun.rowWith(list, "200元").findViewById(R.id.btn_agree_apply).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(() -> AppRun.screenText(trade).contains("已成交"));
            assertEquals("已同意, 排号已互换", ShadowToast.getTextOfLatestToast());
            // 两人互换了排号, 出价从卡洛转给晓晓(扣一成手续费)
            assertEquals(4800, WalletRoutes.wallet(run.server.account("13800000000")).balance, 0.001);
            // Worked numbers: the bidder's 5000 drops by the 200 bid to 4800, and the owner's 520
            // grows by 200 minus a tenth, that is 180, leaving nothing frozen.
            assertEquals(520 + 180, WalletRoutes.wallet(run.server.account("13900000002")).balance, 0.001);
            assertEquals(0, WalletRoutes.wallet(run.server.account("13800000000")).progressAmount, 0.001);
            // 订单的排号也随之互换
            QueueDetailsTest.signIn(run, "13800000000");
            Activity details = paidOrder(run, ORDER);
            // The swap shows on the bidder's order details, which now carry B001.
            assertTrue(AppRun.screenText(details), AppRun.screenText(details).contains("深灰色定制西装\n4599.00元\n我的排号：\nB001"));
            text = AppRun.screenText(queueOfOrder(run, details));
            // In the queue the owner now holds B003, the bidder's former number.
            assertTrue(text, text.contains("我的排号\nB001") && text.contains("查看\n卡洛\nB001") && text.contains("晓晓\nB003"));
        }
    }

    @Test
    public void aBidBeyondTheMoneyLeftIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            QueueDetailsTest.signIn(run, "13800000000");
            Activity queue = queueOfOrder(run, paidOrder(run, ORDER));
            // The first bid of 300 stays frozen, so the next call's hint check expects 4700.
            bid(run, queue, "晓晓", "5000", "300");
            // 300 元冻结在对晓晓的出价里, 只剩 4700 可出
            queue = queueOfOrder(run, paidOrder(run, ORDER));
            // 4800 exceeds 4700, so the bid is refused: the toast shows, the bidding screen
            // finishes, and the balance and the frozen 300 stay as they were.
            Activity bidding = bid(run, queue, "周先生", "4700", "4800");
            assertEquals("可用余额不足, 请先充值", ShadowToast.getTextOfLatestToast());
            assertTrue(bidding.isFinishing());
            assertEquals(5000, WalletRoutes.wallet(run.server.account("13800000000")).balance, 0.001);
            assertEquals(300, WalletRoutes.wallet(run.server.account("13800000000")).progressAmount, 0.001);
            // 带小数的出价也交给服务器去答
            bidding = bid(run, queueOfOrder(run, paidOrder(run, ORDER)), "周先生", "4700", "100.5");
            assertEquals("请输入出价金额", ShadowToast.getTextOfLatestToast());
            assertEquals(300, WalletRoutes.wallet(run.server.account("13800000000")).progressAmount, 0.001);
        }
    }

    @Test
    public void aRefusedBidAndACancelledOneLeaveTheNumbersAndMoney() throws Exception {
        try (AppRun run = new AppRun()) {
            QueueDetailsTest.signIn(run, "13800000000");
            // Two open bids, 200 and then 100; the second hint shows 4800 because 200 is already
            // frozen.
            bid(run, queueOfOrder(run, paidOrder(run, ORDER)), "晓晓", "5000", "200");
            bid(run, queueOfOrder(run, paidOrder(run, ORDER)), "周先生", "4800", "100");

            QueueDetailsTest.signIn(run, "13900000002");
            Activity trade = received(run);
            // The owner of B001 rejects the 200 bid from the received list.
            AppRun.rowWith((RecyclerView) trade.findViewById(R.id.rv_receive_list), "200元")
                    .findViewById(R.id.btn_reject_apply).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(() -> AppRun.screenText(trade).contains("已拒绝"));
            assertEquals("已拒绝该申请", ShadowToast.getTextOfLatestToast());

            QueueDetailsTest.signIn(run, "13800000000");
            Activity main = run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.include_number_trade).performClick();
            Activity mine = run.follow(main);
            // The wait for 申请中 relies on the 100 bid still pending in the bidder's own
            // applications.
            run.waitUntil(() -> AppRun.screenText(mine).contains("申请中"));
            RecyclerView applies = (RecyclerView) mine.findViewById(R.id.rv_apply_list);
            assertTrue(AppRun.screenText(mine), AppRun.screenText(mine).contains("西装\n已拒绝\n200元"));
            // The bidder cancels the 100 bid, after which no application is pending.
            AppRun.rowWith(applies, "100元").findViewById(R.id.btn_cancel_apply).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(() -> AppRun.screenText(mine).contains("已取消"));
            assertTrue(AppRun.screenText(mine), AppRun.screenText(mine).contains("西装\n已取消\n100元")
                    && !AppRun.screenText(mine).contains("申请中"));

            // 排号与钱都没动, 全部余额又可用于出价
            String text = AppRun.screenText(queueOfOrder(run, paidOrder(run, ORDER)));
            // The queue keeps its first order, the whole balance is free again, and the owner's
            // 520 is untouched.
            assertTrue(text, text.contains("晓晓\nB001") && text.contains("周先生\nB002") && text.contains("卡洛\nB003"));
            assertEquals(5000, WalletRoutes.wallet(run.server.account("13800000000")).balance, 0.001);
            assertEquals(0, WalletRoutes.wallet(run.server.account("13800000000")).progressAmount, 0.001);
            assertEquals(520, WalletRoutes.wallet(run.server.account("13900000002")).balance, 0.001);
        }
    }
}
