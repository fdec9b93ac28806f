/*
 * Checks the rules behind the designer screens against the fake server that AppRun drives. The
 * nearby list shows a first page of five, and two sort tabs reorder it. Search refuses an empty
 * word and shows the empty view when nothing matches. A favourite set or cleared on the details
 * screen is kept by the server and reflected in the favourites list. Signed out, details show
 * without the queue and the favourite icon leads to sign-in, and a newest comment with six
 * pictures shows five.
 */
package cn.calvoro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.AppRun;
import cn.calvoro.LoginModuleActivity;
import cn.calvoro.MainActivity;
import cn.calvoro.R;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.appoint.DesignerSearchActivity;
import cn.calvoro.appoint.FavoriteDesignerActivity;

/** The rules the designer screens rest on: one page of the nearby list and its sorting, searching, favourites. */
@RunWith(RobolectricTestRunner.class)
public class DesignerRulesTest {

    @Test
    public void theNearbyListShowsOnePageAndTheSortingsReorderIt() throws Exception {
        try (AppRun run = new AppRun()) {
            // Seeds four extra designers at store 3, each with score 3 and an orderCount equal to
            // i (4 to 7). The score, distance and order-count sorts therefore place them
            // differently.
            for (int i = 4; i <= 7; i++) {//西湖店(离南京最近)的四位设计师
                JsonObject d = JsonParser.parseString("{\"designerId\":10" + i + ",\"name\":\"设计师" + i
                        + "\",\"photo\":\"\",\"score\":3,\"orderCount\":" + i + ",\"storeId\":3,\"newProductionList\":[]}")
                        .getAsJsonObject();
                run.server.seed.getAsJsonArray("designers").add(d);
            }
            final MainActivity main = (MainActivity) run.start();
            final RecyclerView list = (RecyclerView) main.findViewById(R.id.xrv_designer_list);
            // The list fills asynchronously, so the test waits for its first items before reading
            // any names.
            run.waitUntil(() -> list.getAdapter().getItemCount() > 0);
            // At least seven designers exist, the three named here plus the four seeded, yet only
            // five are listed, so a first page holds five.
            assertEquals("李文博,王若溪,陈子昂,设计师4,设计师5", names(list));//按评分, 第一页五位

            main.findViewById(R.id.tv_recently_text).performClick();
            // The sorted page arrives after the click, so the test waits for the new first name
            // rather than asserting at once. The store-3 designers now lead.
            run.waitUntil(() -> names(list).startsWith("设计师4"));
            assertEquals("设计师4,设计师5,设计师6,设计师7,李文博", names(list));//由近及远

            main.findViewById(R.id.tv_maximum_text).performClick();
            run.waitUntil(() -> names(list).startsWith("陈子昂"));
            // With order count deciding, the seeded designers with orderCount 7 and 6 fill the
            // last two places after the three named ones.
            assertEquals("陈子昂,李文博,王若溪,设计师7,设计师6", names(list));//成交最多
        }
    }

    @Test
    public void searchingNeedsAWordAndSaysWhenNoOneMatches() throws Exception {
        try (AppRun run = new AppRun()) {
            run.start();
            // launch opens the search screen directly, not through the main screen's search icon.
            final Activity search = run.launch(DesignerSearchActivity.class);
            // With the field empty, the click only raises a toast asking for a search word. The
            // assertion can run at once because no request is awaited.
            search.findViewById(R.id.iv_search_icon).performClick();
            assertEquals("请输入要搜索的内容！", ShadowToast.getTextOfLatestToast());

            ((EditText) search.findViewById(R.id.et_search_designer)).setText("赵");
            search.findViewById(R.id.iv_search_icon).performClick();
            // The word matches no designer, so the no-data view appears and the result list is set
            // to GONE.
            run.waitUntil(() -> search.findViewById(R.id.in_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, search.findViewById(R.id.xrv_search_designer_list).getVisibility());
        }
    }

    @Test
    public void aFavouriteRemovedFromItsDetailsLeavesTheFavouritesList() throws Exception {
        try (AppRun run = new AppRun()) {
            run.signedIn("13800000000");
            run.start();
            // The details screen takes the designer's id as a String extra named "designer_id".
            Intent intent = new Intent(run.app, DesignerDetailsActivity.class).putExtra("designer_id", "102");
            final Activity details = run.launch(DesignerDetailsActivity.class, intent);
            run.waitUntil(() -> AppRun.screenText(details).contains("王若溪"));
            // This designer has an empty queue, so the screen shows the no-queue message.
            assertTrue(AppRun.screenText(details).contains("暂无排队列表"));//王若溪没有排队队列
            details.findViewById(R.id.iv_praise).performClick();
            // The icon changes asynchronously after the click, so the test waits for it instead of
            // asserting right away.
            run.waitUntil(() -> praised(details));

            final Activity favourites = run.launch(FavoriteDesignerActivity.class);
            final ViewGroup list = (ViewGroup) favourites.findViewById(R.id.xrv_designer_list);
            run.waitUntil(() -> AppRun.screenText(favourites).contains("王若溪"));
            AppRun.rowWith(list, "王若溪").performClick();
            // follow returns the activity that the row click started, here a second details screen
            // for the same designer.
            final Activity again = run.follow(favourites);
            run.waitUntil(() -> AppRun.screenText(again).contains("专注女装与礼服定制。"));
            // The second details screen loads its favourite state anew, so a filled icon there
            // shows that the server kept the favourite.
            assertTrue(praised(again));//服务器记着收藏
            again.findViewById(R.id.iv_praise).performClick();
            run.waitUntil(() -> !praised(again));
            // The favourites screen, still open behind, must drop the designer without being
            // relaunched.
            run.waitUntil(() -> !AppRun.screenText(favourites).contains("王若溪"));//收藏列表随之刷新

            final Activity third = run.launch(DesignerDetailsActivity.class, intent);
            run.waitUntil(() -> AppRun.screenText(third).contains("王若溪"));
            // settle lets any later loads finish, so the unfilled icon checked next is the final
            // state and not an interim one.
            run.settle();
            assertFalse(praised(third));
        }
    }

    @Test
    public void signedOutTheDetailsShowButAFavouriteAsksToSignIn() throws Exception {
        try (AppRun run = new AppRun()) {
            run.start();
            Intent intent = new Intent(run.app, DesignerDetailsActivity.class).putExtra("designer_id", "101");
            final Activity details = run.launch(DesignerDetailsActivity.class, intent);
            run.waitUntil(() -> AppRun.screenText(details).contains("评论列表(2)"));
            // Queue entries such as A001 stay hidden when no one is signed in.
            assertFalse(AppRun.screenText(details).contains("A001"));//排队队列只给登录的人看
            details.findViewById(R.id.iv_praise).performClick();
            // Tapping the favourite icon while signed out starts the sign-in activity, and the
            // test reads it from the shadow's next started activity.
            assertEquals(LoginModuleActivity.class.getName(),
                    shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aCommentWithMoreThanFivePicturesShowsItsFirstFive() throws Exception {
        try (AppRun run = new AppRun()) {
            // Adds a comment with six pictures for designer 103, which the details screen must
            // show as its newest comment.
            run.server.seed.getAsJsonArray("comments").add(JsonParser.parseString("{\"designerId\":103,"
                    + "\"customerName\":\"吴女士\",\"photo\":\"\",\"gender\":0,\"createDateStr\":\"2017-08-01\","
                    + "\"content\":\"六张成衣照。\",\"pictureList\":[\"a.jpg\",\"b.jpg\",\"c.jpg\",\"d.jpg\",\"e.jpg\",\"f.jpg\"]}"));
            run.start();
            Intent intent = new Intent(run.app, DesignerDetailsActivity.class).putExtra("designer_id", "103");
            final Activity details = run.launch(DesignerDetailsActivity.class, intent);
            run.waitUntil(() -> AppRun.screenText(details).contains("六张成衣照。"));//最新的一条评论
            // The fifth picture view is visible, so the six pictures fill the first five slots on
            // the details screen.
            assertEquals(View.VISIBLE, details.findViewById(R.id.iv_works5).getVisibility());

            details.findViewById(R.id.tv_look_all).performClick();
            final Activity comments = run.follow(details);
            run.waitUntil(() -> AppRun.screenText(comments).contains("六张成衣照。"));
            // The all-comments screen also lists another comment for this designer that the server
            // already holds.
            assertTrue(AppRun.screenText(comments).contains("衬衫面料舒服。"));
        }
    }

    /**
     * A designer counts as a favourite when the praise icon's drawable was created from the filled
     * praise image. A null drawable counts as not praised.
     */
    private static boolean praised(Activity details) {
        ImageView praise = (ImageView) details.findViewById(R.id.iv_praise);
        return praise.getDrawable() != null
                && shadowOf(praise.getDrawable()).getCreatedFromResId() == R.mipmap.dot_praise_icon;
    }

    /** The designers' names in the list's order, as its rows show them. */
    @SuppressWarnings("unchecked")
    private static String names(RecyclerView list) {
        // Binds each position into a fresh holder instead of reading on-screen children, so rows
        // outside the visible area are named too, in adapter order.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(i == 0 ? "" : ",").append(((TextView) holder.itemView.findViewById(R.id.tv_designer_name)).getText());
        }
        return out.toString();
    }
}
