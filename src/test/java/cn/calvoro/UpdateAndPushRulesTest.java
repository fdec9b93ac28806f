/*
 * Checks two rules. The about screen's version check shows no dialog when the versions match, and
 * a neglected offer closes without starting anything. An opened push notification starts the order
 * detail screen for message type 0 and nothing for an unknown type. Pushes are sent as the
 * broadcast the push library's receiver listens for, with the message fields as a JSON string in
 * the map extra.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.calvoro.mine.AboutWeActivity;
import cn.calvoro.order.OrderDetailsActivity;

/** Which version check offers an update, and which push opens which screen. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndPushRulesTest {

    @Test
    public void theSameVersionOffersNothingAndANeglectedUpdateDownloadsNothing() throws Exception {
        try (AppRun run = new AppRun()) {
            Activity about = run.launch(AboutWeActivity.class);
            about.findViewById(R.id.include_current_versions).performClick();
            run.settle();
            // With the seed version left unchanged, the check must show no dialog at all.
            assertNull(ShadowDialog.getLatestDialog());

            // Raising the server's version code makes the next check see a newer version.
            run.server.seed.getAsJsonObject("appVersion").addProperty("version_code", 1004);
            Thread.sleep(1700);//CheckDoubleUtils 挡住 1.6 秒内的再次点击
            about.findViewById(R.id.include_current_versions).performClick();
            run.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            Dialog offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.btn_neglect_version).performClick();
            run.settle();
            assertFalse(offer.isShowing());
            // Neglecting the offer must start no screen from the about page.
            assertNull(shadowOf(about).getNextStartedActivity());
        }
    }

    @Test
    public void anOrderPushOpensThatOrderAndAnUnknownOneOpensNothing() throws Exception {
        try (AppRun run = new AppRun()) {
            push(run, "{\"messageType\":\"0\",\"orderNo\":\"DD20170301001\"}");
            Intent opened = shadowOf(run.app).getNextStartedActivity();
            assertEquals(OrderDetailsActivity.class.getName(), opened.getComponent().getClassName());
            // The order number from the push map is passed on under the order_details extra.
            assertEquals("DD20170301001", opened.getStringExtra("order_details"));

            push(run, "{\"messageType\":\"7\"}");
            // Type 7 starts nothing, so getNextStartedActivity finds nothing new.
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    private static void push(AppRun run, String extraMap) {
        // setPackage limits the broadcast to the app's own package, and run.idle then delivers it
        // on the main looper.
        run.app.sendBroadcast(new Intent(MessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(run.app.getPackageName())
                .putExtra(MessageReceiver.EXTRA_TITLE, "卡尔沃罗").putExtra(MessageReceiver.EXTRA_MAP, extraMap));
        run.idle();
    }
}
