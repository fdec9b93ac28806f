/*
 * Drives the body-data screen from personal settings. A tap on the weight row opens a PopupWindow
 * holding a wheel, and its confirm button saves the value to the test server. The info screen then
 * shows measurements derived from height and weight. A second test uses a fresh account with
 * neither value and checks that no measurement table is shown.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.widget.wheel_widget.WheelView;
import server.CalvoroServer;

/** Body data, from the personal settings: a new weight saved on the server, then the measurements read back. */
@RunWith(RobolectricTestRunner.class)
public class BodyDataTest {

    @Test
    public void savedWeightIsHeldAndTheMeasurementsFollowIt() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            Activity settings = run.launch(PersonalSettingActivity.class);
            settings.findViewById(R.id.include_body_data).performClick();
            BodyDataActivity body = (BodyDataActivity) run.follow(settings);

            body.findViewById(R.id.include_weight).performClick();
            PopupWindow popup = shadowOf(run.app).getLatestPopupWindow();
            WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.wv_body_data);
            // The wheel is set by index, and item 55 must read 80kg, so the test relies on the
            // wheel starting at 25 and stepping by one.
            wheel.setCurrentItem(80 - 25);
            popup.getContentView().findViewById(R.id.tv_confirm).performClick();
            run.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("80kg", ((TextView) body.findViewById(R.id.include_weight).findViewById(R.id.tv_text_base2)).getText());
            CalvoroServer.Account account = run.server.account("13800000000");
            assertEquals(80, account.weight);
            assertEquals(175, account.height);//身高未设置时不改

            body.findViewById(R.id.iv_right_menu).performClick();
            Activity info = run.follow(body);
            run.waitUntil(() -> AppRun.screenText(info).contains("胸围"));
            String text = AppRun.screenText(info);
            // 175cm 80kg: 胸围 175*0.52 + (80-67.5)*0.8
            assertTrue(text, text.contains("部位\n数据(cm)\n胸围\n101cm\n腰围\n88cm\n"));
            assertTrue(text, text.contains("最新修改时间: "));
        }
    }

    @Test
    public void withoutHeightAndWeightTheServerHasNoMeasurementsToShow() throws Exception {
        try (AppRun run = new AppRun()) {
            // A newly added account has no body data, unlike the account in the first test, which
            // already has a height of 175.
            CalvoroServer.Account account = run.server.addAccount("13811112222", "calvoro123");
            run.signedIn(account.mobile);
            Activity info = run.launch(BodyDataInfoActivity.class);
            run.settle();
            String text = AppRun.screenText(info);
            // Without measurements, both the table header and the modification time are absent.
            assertFalse(text, text.contains("部位"));
            assertFalse(text, text.contains("最新修改时间"));
        }
    }
}
