/*
 * Exercises the 我的 tab and the personal-settings screens against the test server's account for one
 * mobile number. Before sign-in, the account's order list is reshaped so the order badges have
 * known states. The test then edits the nickname, the title and sex, and the head photo, checking
 * each change on both the server account and the settings screen. The photo step feeds the
 * album-pick and crop results by hand through Robolectric's shadow activity, since no real picker
 * or cropper runs.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.utils.PreUtils;
import server.CalvoroServer;

/** The 我的 tab with the order counts, and the personal settings: nickname, title and sex, photo. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Each order entry is an included layout with its own hint image; this finds that image inside
     * the given entry.
     */
    private static View badge(Activity main, int item) {
        return main.findViewById(item).findViewById(R.id.iv_order_img_hint);
    }

    @Test
    public void myTabAndPersonalSettings() throws Exception {
        try (AppRun run = new AppRun().guideSeen()) {
            CalvoroServer.Account account = run.server.account("13800000000");
            // get with ArrayList::new yields the account's order list. The test edits it in place,
            // so the server serves the changed list.
            List<JsonObject> orders = account.get("orders", ArrayList::new);
            orders.removeIf(o -> "02".equals(o.get("status").getAsString()));// 没有已付款的订单, 其角标不显示
            // Adds two orders with status 01 and one with status 04, so the wait-pay and
            // wait-receive badges have orders behind them.
            for (String status : new String[]{"01", "01", "04"}) {
                JsonObject order = new JsonObject();
                order.addProperty("status", status);
                orders.add(order);
            }
            run.signedIn("13800000000");
            MainActivity main = (MainActivity) run.start();
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            assertTrue(AppRun.screenText(main).contains("卡洛"));
            assertEquals(View.VISIBLE, badge(main, R.id.in_order_wait_pay).getVisibility());
            assertEquals(View.VISIBLE, badge(main, R.id.in_order_wait_receive).getVisibility());
            // isShown is used rather than visibility, so the check holds whether the badge itself
            // or one of its parents is hidden.
            assertFalse(badge(main, R.id.in_order_yet_pay).isShown());

            main.findViewById(R.id.iv_user_head).performClick();
            Activity settings = run.follow(main);
            assertTrue(settings instanceof PersonalSettingActivity);

            // 昵称: 空昵称被拦下, 再保存新昵称
            settings.findViewById(R.id.include_nickname).performClick();
            // The nickname screen is not started at once, so the test waits until a started
            // activity is recorded before following it.
            run.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
            final Activity nickname = run.follow(settings);
            assertEquals("卡洛", ((EditText) nickname.findViewById(R.id.et_input_nickname)).getText().toString());
            ((EditText) nickname.findViewById(R.id.et_input_nickname)).setText("");
            nickname.findViewById(R.id.tv_top_right).performClick();
            assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
            ((EditText) nickname.findViewById(R.id.et_input_nickname)).setText("小周");
            nickname.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(nickname::isFinishing);
            assertEquals("小周", account.nickName);
            // Back on settings, the new nickname is expected on screen without relaunching it.
            run.backTo(settings);
            assertTrue(AppRun.screenText(settings).contains("小周"));

            // 称谓与性别
            settings.findViewById(R.id.include_title_sex).performClick();
            final Activity sex = run.follow(settings);
            ((EditText) sex.findViewById(R.id.et_input_nickname)).setText("李");
            // The lady option is stored as gender 0 on the server account, as checked below.
            sex.findViewById(R.id.tv_lady).performClick();
            run.idle();
            sex.findViewById(R.id.tv_top_right).performClick();
            run.waitUntil(sex::isFinishing);
            run.backTo(settings);
            assertEquals("李", account.name);
            assertEquals(0, account.gender);
            assertTrue(AppRun.screenText(settings).contains("李\n女士"));

            // 头像: 从相册选图, 裁剪后上传
            settings.findViewById(R.id.rl_head_amend).performClick();
            run.waitUntil(() -> shadowOf(run.app).getLatestPopupWindow() != null);
            // The popup's second button is the album choice, which starts an ACTION_PICK for a
            // result.
            shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_base_window_second).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // Hands the pick request a content Uri as if an image were chosen; the screen answers
            // by starting a crop request.
            shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
            assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
            Bitmap cropped = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
            cropped.eraseColor(0xff336699);
            // The crop result carries a 200 by 200 bitmap in the data extra, which the screen
            // uploads.
            shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            run.waitUntil(() -> !account.photo.isEmpty());
            run.settle();
            // After the upload, the same photo value is also stored locally under head_img.
            assertEquals(account.photo, PreUtils.getString("head_img", ""));
        }
    }
}
