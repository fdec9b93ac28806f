/*
 * Covers screens reached from SettingActivity in one long test: clearing the cache, toggling a
 * push setting and seeing it kept on reopening, the help list with one answer, and feedback
 * through the about screen. A second test pages through the order guide. Server state is read from
 * the test server's account by key, with a supplier giving the default when the key is missing.
 */
package cn.calvoro.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.widget.CommonDialog;

/** Settings and help, from SettingActivity: clear the cache, push settings saved and read back, the help list, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndHelpTest {

    private static final String MOBILE = "13800000000";

    @Test
    public void clearCachePushSettingsHelpAndFeedback() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn(MOBILE);
            // A 3 KB file in the cache directory makes the shown cache size start with something
            // other than 0.
            File cached = new File(run.app.getCacheDir(), "img_cache.tmp");
            FileOutputStream out = new FileOutputStream(cached);
            out.write(new byte[3 * 1024]);
            out.close();
            SettingActivity settings = run.launch(SettingActivity.class);
            TextView cacheSize = (TextView) settings.findViewById(R.id.include_clean_cache).findViewById(R.id.tv_text_base2);
            assertFalse(cacheSize.getText().toString().startsWith("0"));
            settings.findViewById(R.id.include_clean_cache).performClick();
            // The clean-cache row asks for confirmation in a CommonDialog. Its positive button
            // deletes the cache, and the size label drops to 0Kb.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask instanceof CommonDialog);
            ask.findViewById(R.id.btn_common_dialog_positive).performClick();
            assertFalse(cached.exists());
            assertEquals("0Kb", cacheSize.getText().toString());

            // 推送设置: 关掉"排号被购买", 再进来时仍是关的
            settings.findViewById(R.id.include_push_setting).performClick();
            Activity push = run.follow(settings);
            ToggleButton numeral = toggle(push, R.id.include_numeral_be_buy);
            // The toggle turns on once the stored settings load, so the click below turns the
            // bought-queue-number push off rather than on.
            run.waitUntil(numeral::isChecked);
            numeral.performClick();
            run.waitUntil(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            JsonObject held = run.server.account(MOBILE).get("pushSetting", JsonObject::new);
            // The server keeps each setting as 1 or 0. Only rankNoBought changed, and orderCreate
            // stays 1.
            assertEquals(0, held.get("rankNoBought").getAsInt());
            assertEquals(1, held.get("orderCreate").getAsInt());
            settings.findViewById(R.id.include_push_setting).performClick();
            Activity again = run.follow(settings);
            // On the reopened screen, a toggle known to be on shows the settings have loaded
            // before the switched-off one is checked.
            run.waitUntil(() -> toggle(again, R.id.include_order_state_update).isChecked());
            assertFalse(toggle(again, R.id.include_numeral_be_buy).isChecked());
            assertTrue(toggle(again, R.id.include_receive_order).isChecked());

            // 常见问题: 列表, 点第一条看内容
            settings.findViewById(R.id.include_common_issue).performClick();
            Activity help = run.follow(settings);
            // Waits for the last title, so the whole list has loaded before the four titles are
            // checked in order.
            run.waitUntil(() -> AppRun.screenText(help).contains("价格说明"));
            String titles = AppRun.screenText(help);
            assertTrue(titles, titles.contains("如何预约量体?\n定制周期多久?\n退款说明\n价格说明\n"));
            RecyclerView list = (RecyclerView) help.findViewById(R.id.lv_help_list);
            // Tapping the first row shows its answer on the same screen.
            list.getChildAt(0).performClick();
            run.settle();
            String content = AppRun.screenText(help);
            assertTrue(content, content.contains("在预约页选择设计师和时间, 提交后设计师会按时为您量体。"));

            // 关于我们 → 意见反馈: 空的不提交, 写了提交后关闭
            settings.findViewById(R.id.include_about_we).performClick();
            Activity about = run.follow(settings);
            about.findViewById(R.id.include_idea_feedback).performClick();
            IdeaFeedbackActivity feedback = (IdeaFeedbackActivity) run.follow(about);
            // An empty submission is refused with a toast, and the screen stays open.
            feedback.findViewById(R.id.btn_submit).performClick();
            assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
            run.idle();
            ((EditText) feedback.findViewById(R.id.et_input_idea_suggest)).setText("预约时希望能选半小时的时段");
            feedback.findViewById(R.id.btn_submit).performClick();
            run.waitUntil(feedback::isFinishing);
            assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
            List<JsonObject> feedbacks = run.server.account(MOBILE).get("feedbacks", ArrayList::new);
            // The feedback lands as the first entry of the account's feedbacks list.
            assertEquals("预约时希望能选半小时的时段", feedbacks.get(0).get("content").getAsString());
        }
    }

    @Test
    public void orderGuidePagesThroughToTheEndAndCloses() throws Exception {
        try (AppRun run = new AppRun()) {
            OrderGuideActivity guide = run.launch(OrderGuideActivity.class);
            TextView title = (TextView) guide.findViewById(R.id.tv_order_guide_title);
            // Three taps on next reach the last page, where the learned and show-again choices
            // appear.
            for (int i = 0; i < 3; i++) {
                guide.findViewById(R.id.tv_next).performClick();
                run.idle();
            }
            assertEquals("对方同意您的申请", title.getText().toString());
            assertTrue(guide.findViewById(R.id.ll_is_learn).isShown());
            // Showing again returns to the first page's title.
            guide.findViewById(R.id.tv_again_show).performClick();
            run.idle();
            assertEquals("在订单详情中“插队”", title.getText().toString());
            guide.findViewById(R.id.tv_yet_learn).performClick();
            run.idle();//ButterKnife 的连点保护(静态)在下一帧才恢复
            assertTrue(guide.isFinishing());
        }
    }

    /**
     * Each push row is an included layout holding its own slide toggle.
     */
    private static ToggleButton toggle(Activity activity, int item) {
        return (ToggleButton) activity.findViewById(item).findViewById(R.id.tb_slide);
    }
}
