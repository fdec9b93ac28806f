/*
 * Covers orders grouped by status, plus helpers that OrderPayTest shares. page finds one status
 * tab's view by its fragment's order_type argument. itemLayout climbs from a text view to the
 * clickable order row. order reads an order straight from the fake server's list for MOBILE. The
 * first test goes from the 我的 tab to a waiting-delivery order, confirms receipt, and checks that
 * the order moves from tab 3 to tab 4 with status 05. The second test adds ten older orders and
 * checks that the list shows ten first and loads the rest once scrolled to the end.
 */
package cn.calvoro.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.R;

/** Orders by status: 我的 → 待收货 → the order's details with its logistics → confirm receipt; paging. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * This account is also used by OrderPayTest, which reaches its orders through the order helper
     * below.
     */
    public static final String MOBILE = "13800000000";

    @Test
    public void waitingOrderShowsItsLogisticsAndIsReceived() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.in_order_wait_receive).performClick();
            OrderActivity orders = (OrderActivity) run.follow(main);
            run.waitUntil(() -> AppRun.screenText(page(orders, "3")).contains("驼色羊绒大衣"));
            // Compared in full, so the tab must hold this single order and nothing else.
            assertEquals("驼色羊绒大衣\n8999.00元\n待收货\n设计师：李文博\n卡尔沃罗 静安店\n确认收货\n",
                    AppRun.screenText(page(orders, "3")));

            itemLayout(AppRun.viewWithText(page(orders, "3"), "驼色羊绒大衣")).performClick();
            Activity details = run.follow(orders);
            run.waitUntil(() -> AppRun.screenText(details).contains("运单号：SF1029384756"));
            String text = AppRun.screenText(details);
            assertTrue(text, text.contains("订单状态:\n待收货\n订单编号:\nCV20240320004\n联系电话:\n138****0000"));
            assertTrue(text, text.contains("顺丰速运\n运单号：SF1029384756\n【上海市】 快件已到达 静安营业部, 正在派送\n2024-04-02 09:12:00"));

            details.findViewById(R.id.btn_once_pay).performClick();
            // Confirming receipt asks first, and only the dialog's positive button sends it.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_positive).performClick();
            run.waitUntil(details::isFinishing);
            assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
            assertEquals("05", order(run, "CV20240320004").get("status").getAsString());
            // 列表转到待评价页, 待收货页已空
            run.waitUntil(() -> AppRun.screenText(page(orders, "4")).contains("驼色羊绒大衣"));
            // Index 4 is the 待评价 tab, so after confirming, the pager has switched tabs as well as
            // moving the order.
            assertEquals(4, ((android.support.v4.view.ViewPager) orders.findViewById(R.id.order_content_vp)).getCurrentItem());
            run.waitUntil(() -> !AppRun.screenText(page(orders, "3")).contains("驼色羊绒大衣"));
        }
    }

    @Test
    public void aPageHoldsTenOrdersAndScrollingToTheEndLoadsTheRest() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            // This is the server-side list itself, so orders added here appear in the screen's
            // next load.
            List<JsonObject> held = run.server.account(MOBILE).get("orders", ArrayList::new);
            for (int i = 1; i <= 10; i++) {
                // deepCopy lets each copy get its own number, name and date without changing the
                // source order.
                JsonObject copy = order(run, "CV20240508002").deepCopy();
                copy.addProperty("orderNo", "CV2023010100" + i);
                copy.addProperty("orderName", "旧衬衫" + i);
                // Copy i is dated i days before the source order; 86400000 ms is one day.
                copy.addProperty("createDate", copy.get("createDate").getAsLong() - i * 86400000L);
                held.add(copy);
            }
            Intent intent = new Intent(run.app, OrderActivity.class).putExtra("order_type", "1");
            OrderActivity orders = run.launch(OrderActivity.class, intent);
            RecyclerView list = (RecyclerView) page(orders, "1").findViewById(R.id.rv_all_order);
            // A page holds ten, so the first load stops at 10 even though this tab now has more
            // orders.
            run.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            list.scrollToPosition(9);
            run.idle();
            // Reports the scroll as settled so the list's end-of-list check runs and requests the
            // next page.
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // Twelve in all is the total this tab holds once the second load is appended.
            run.waitUntil(() -> list.getAdapter().getItemCount() == 12);
            run.idle();
            list.scrollToPosition(11);
            run.idle();
            // The last copy shows as having been loaded, since it lies among the items appended by
            // the second page.
            assertTrue(AppRun.screenText(page(orders, "1")).contains("旧衬衫10"));
        }
    }

    /** The view of the order page of this type (0 全部 … 4 待评价). */
    public static View page(OrderActivity orders, String type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Matches on the argument each order fragment carries, so every fragment in the
            // manager needs arguments.
            if (type.equals(f.getArguments().getString("order_type"))) {
                return f.getView();
            }
        }
        // An unknown type fails the test here instead of handing back null.
        throw new AssertionError("no page " + type);
    }

    /** The clickable layout of the order item showing this view. */
    public static View itemLayout(View inItem) {
        View v = inItem;
        // Walks up parent views until the row whose id is id_layout, which holds the item's click
        // handler.
        while (v.getId() != R.id.id_layout) {
            v = (View) v.getParent();
        }
        return v;
    }

    public static JsonObject order(AppRun run, String orderNo) {
        // Searches the same server list that the tests change, so the returned object shows the
        // current status.
        List<JsonObject> orders = run.server.account(MOBILE).get("orders", ArrayList::new);
        for (JsonObject o : orders) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderNo);
    }
}
