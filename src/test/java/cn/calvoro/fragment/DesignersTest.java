/*
 * Walks the designer journey as a signed-in user. The main tab lists nearby designers, and a
 * one-character search narrows the list to one designer. Opening that designer's row shows the
 * biography, store, comment count, newest comment and queue on the details screen. Tapping the
 * icon there makes the designer a favourite, and the favourites list under 我的 then shows them.
 * Each screen is reached by clicking and following the started activity, and the test ends on the
 * full comments list and its order.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calvoro.AppRun;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.CommentActivity;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.appoint.FavoriteDesignerActivity;

/**
 * Designers: the nearby list on the main tab, searching by name, a designer's details with the queue and
 * the newest comment, making them a favourite, the favourites list under 我的, and all comments.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignersTest {

    @Test
    public void findADesignerMakeThemAFavouriteAndReadTheComments() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            final MainActivity main = (MainActivity) run.start();
            run.waitUntil(() -> AppRun.screenText(main).contains("王若溪"));
            assertTrue(AppRun.screenText(main).contains("李文博"));

            main.findViewById(R.id.iv_search).performClick();
            final Activity search = run.follow(main);
            ((EditText) search.findViewById(R.id.et_search_designer)).setText("李");
            search.findViewById(R.id.iv_search_icon).performClick();
            run.waitUntil(() -> AppRun.screenText(search).contains("李文博"));
            assertFalse(AppRun.screenText(search).contains("王若溪"));

            AppRun.rowWith((ViewGroup) search.findViewById(R.id.xrv_search_designer_list), "李文博").performClick();
            final Activity details = run.follow(search);
            assertTrue(details instanceof DesignerDetailsActivity);
            // Waits for a commenter's name to appear, which shows that the comment section has
            // loaded before the text is read.
            run.waitUntil(() -> AppRun.screenText(details).contains("赵先生"));
            String text = AppRun.screenText(details);
            assertTrue(text, text.contains("十五年西装定制经验, 擅长英式剪裁。"));
            assertTrue(text, text.contains("卡尔沃罗 静安店"));
            assertTrue(text, text.contains("评论列表(2)"));
            assertTrue(text, text.contains("给先生定的礼服, 细节做得很好。"));//最新的一条评论
            // The queue entries show only because the run signed in before starting.
            assertTrue(text, text.contains("A001"));//排队队列
            assertTrue(text, text.contains("A002"));

            final ImageView praise = (ImageView) details.findViewById(R.id.iv_praise);
            // Before the click, the icon is the unfilled praise image, so the designer starts
            // outside the favourites.
            assertEquals(R.mipmap.not_dot_praise_icon, shadowOf(praise.getDrawable()).getCreatedFromResId());
            praise.performClick();
            run.waitUntil(() -> shadowOf(praise.getDrawable()).getCreatedFromResId() == R.mipmap.dot_praise_icon);

            // Switches to the 我的 tab, and settle lets it finish loading before its favourites
            // entry is clicked.
            main.findViewById(R.id.my_ll).performClick();
            run.settle();
            main.findViewById(R.id.include_like_designer).performClick();
            final Activity favourites = run.follow(main);
            assertTrue(favourites instanceof FavoriteDesignerActivity);
            run.waitUntil(() -> AppRun.screenText(favourites).contains("李文博"));
            // Only the designer who was just made a favourite appears in the list.
            assertFalse(AppRun.screenText(favourites).contains("王若溪"));

            // The details screen is still alive under the favourites screen, so its see-all link
            // can still be clicked here.
            details.findViewById(R.id.tv_look_all).performClick();
            final Activity comments = run.follow(details);
            assertTrue(comments instanceof CommentActivity);
            run.waitUntil(() -> AppRun.screenText(comments).contains("西装很合身, 李师傅很专业。"));
            text = AppRun.screenText(comments);
            // One commenter must appear above the other on the full comments list, which fixes the
            // order of the comments.
            assertTrue(text, text.indexOf("孙女士") < text.indexOf("赵先生"));
        }
    }
}
