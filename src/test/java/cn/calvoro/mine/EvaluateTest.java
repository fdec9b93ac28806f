/*
 * Reaches the evaluation form from order tab "4" by tapping the confirm button on the row of the
 * test order, then waits for the paid amount to show. One test sets both ratings and the text,
 * submits, and checks the server order's status and feedback. It then goes back to the details
 * screen and checks the evaluation shown there. The other test checks the form's two validation
 * toasts and that the order stays at status "05".
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.order.OrderActivity;
import cn.calvoro.order.OrdersTest;

/** Evaluating: 订单 → 待评价 → 评价 → 评论成功 → the order's details show the evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    @Test
    public void evaluationIsPublishedAndShownInTheDetails() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(OrdersTest.MOBILE);
            Activity publish = openPublish(run);
            ((RatingBar) publish.findViewById(R.id.rb_dress_custom)).setRating(4);
            ((RatingBar) publish.findViewById(R.id.rb_serve_manner)).setRating(5);
            ((EditText) publish.findViewById(R.id.et_evaluate_content)).setText("版型合身，面料舒服");
            publish.findViewById(R.id.btn_submit).performClick();
            // The publish screen shows one success text while a toast carries a different wording,
            // so both are checked.
            run.waitUntil(() -> AppRun.screenText(publish).contains("评论成功"));
            assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
            JsonObject order = OrdersTest.order(run, "CV20240215005");
            // On the server the order's status becomes "06" and its feedback holds the submitted
            // text.
            assertEquals("06", order.get("status").getAsString());
            assertEquals("版型合身，面料舒服", order.getAsJsonObject("feedback").get("content").getAsString());

            publish.findViewById(R.id.iv_left_back).performClick();
            Activity details = run.follow(publish);
            run.waitUntil(() -> AppRun.screenText(details).contains("版型合身，面料舒服"));
            String text = AppRun.screenText(details);
            // The overall score is the mean of the two ratings: (4 + 5) / 2 = 4.5.
            assertTrue(text, text.contains("已评价") && text.contains("综合评分：4.5分"));
            assertEquals(4, ((RatingBar) details.findViewById(R.id.include_yet_evaluate)
                    .findViewById(R.id.rb_dress_custom)).getRating(), 0);
        }
    }

    @Test
    public void contentAndBothScoresAreNeeded() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(OrdersTest.MOBILE);
            Activity publish = openPublish(run);
            ((EditText) publish.findViewById(R.id.et_evaluate_content)).setText("");
            // Content is checked before the scores, so with it empty the content toast is the one
            // shown.
            publish.findViewById(R.id.btn_submit).performClick();
            run.idle();
            assertEquals("请输入一些评价内容吧！", ShadowToast.getTextOfLatestToast());
            ((EditText) publish.findViewById(R.id.et_evaluate_content)).setText("很满意");
            ((RatingBar) publish.findViewById(R.id.rb_serve_manner)).setRating(5);
            // Content and the service rating are now set but the dress rating is not, which yields
            // the score toast.
            publish.findViewById(R.id.btn_submit).performClick();
            run.idle();
            assertEquals("请为设计师打分吧！", ShadowToast.getTextOfLatestToast());
            // Settling before reading the server makes sure no late request has moved the status,
            // which must still be "05".
            run.settle();
            assertEquals("05", OrdersTest.order(run, "CV20240215005").get("status").getAsString());
        }
    }

    private static Activity openPublish(AppRun run) throws Exception {
        // The order_type extra and the page key read through OrdersTest.page are both "4".
        OrderActivity orders = run.launch(OrderActivity.class, new Intent(run.app, OrderActivity.class).putExtra("order_type", "4"));
        run.waitUntil(() -> AppRun.screenText(OrdersTest.page(orders, "4")).contains("格纹休闲衬衫"));
        OrdersTest.itemLayout(AppRun.viewWithText(OrdersTest.page(orders, "4"), "格纹休闲衬衫"))
                .findViewById(R.id.all_order_item_confirm_btn).performClick();
        Activity publish = run.follow(orders);
        run.waitUntil(() -> AppRun.screenText(publish).contains("实付：699.00元"));
        return publish;
    }
}
