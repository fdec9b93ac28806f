/*
 * Checks the screens that show queue numbers. It starts the pay-result screen with a hand-built
 * OrderPaySuccessProtocol, as the order page would after payment. It then follows the cutting
 * button to the designer's queue screen and reads its text, which comes from the test server's
 * queue data. The other queue starts collapsed and is opened by tapping its header.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.order.PayAndSubscribeActivity;
import cn.calvoro.protocol.OrderPaySuccessProtocol;
import cn.calvoro.utils.PreUtils;

/** Queue numbers: the number a paid order got, and the designer's queues it stands in. */
@RunWith(RobolectricTestRunner.class)
public class QueueDetailsTest {

    /** Signed in as the app's sign-in leaves it: the ticket and the account's id and bound mobile kept. */
    static void signIn(AppRun run, String mobile) {
        run.signedIn(mobile);
        PreUtils.setInt(CalvoroPreference.user_id, run.server.account(mobile).userId);
        PreUtils.setBoolean(CalvoroPreference.mobBind, true);
    }

    @Test
    public void queueNumberAndQueueDetails() throws Exception {
        try (AppRun run = new AppRun()) {
            signIn(run, "13800000000");
            // 付款成功后订单页打开的结果页, 带着付款接口回的订单与排号
            OrderPaySuccessProtocol paid = new OrderPaySuccessProtocol();
            paid.orderNo = "CV20240601001";
            paid.designerName = "陈子昂";
            paid.storeName = "卡尔沃罗 徐汇店";
            paid.categoryName = "西装";
            paid.orderRankNo = "B003";
            Intent intent = new Intent(run.app, PayAndSubscribeActivity.class);
            // The protocol object travels as an intent extra under the key the result screen
            // reads.
            intent.putExtra(IntentConstants.OrderPaySuccessProtocol, paid);
            Activity result = run.launch(PayAndSubscribeActivity.class, intent);
            assertTrue(AppRun.screenText(result).contains("您的排队号码为B003"));

            result.findViewById(R.id.btn_cutting).performClick();
            Activity screen = run.follow(result);
            // Waits for a name from the queue list, so the queue data has loaded before the text
            // is read.
            run.waitUntil(() -> AppRun.screenText(screen).contains("周先生"));
            String text = AppRun.screenText(screen);
            // Prints the whole screen text to the test output, where it can be read when an
            // assertion below fails.
            System.out.println(text);
            assertTrue(text, text.contains("陈子昂") && text.contains("卡尔沃罗 徐汇店"));
            // 我的队列: 三个排号按先后, 我的(B003)可查看, 前面的可购买; 另一队列收着
            assertTrue(text, text.contains("我的排号\nB003"));
            // Entries appear in queue order: B001, then B002, then the user's own B003. The
            // earlier entries offer purchase and only the user's own offers viewing.
            assertTrue(text, text.contains("购买排号\n晓晓\nB001\n预计定制时间：07-10\n购买排号\n周先生\nB002\n预计定制时间：07-20\n查看\n卡洛\nB003"));
            assertTrue(text, text.contains("排队列表(4)"));
            // C001 belongs to the other queue, which stays collapsed until its header is tapped.
            assertTrue(text, !text.contains("C001"));
            View other = screen.findViewById(R.id.in_other_swipe_layout);
            other.findViewById(R.id.rl_top_layout).performClick();
            run.idle();
            text = AppRun.screenText(screen);
            assertTrue(text, text.contains("C001") && text.contains("吴女士"));
        }
    }
}
