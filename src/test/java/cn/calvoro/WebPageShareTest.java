/*
 * Opens the help screen, waits for the server to fill its four rows, then taps the fourth, which
 * is a link, and follows it to WebActivity. There it checks the title and the url the web view
 * loaded. Tapping the title opens the share panel; choosing WeChat closes the panel, records a
 * WeChat share and shows the success toast. platform finds a panel entry by its label and is also
 * used by WebAndPictureRulesTest.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.calvoro.mine.HelpActivity;

/** Web pages: a help page that is a link opens in WebActivity under its title and is shared through the share panel. */
@RunWith(RobolectricTestRunner.class)
public class WebPageShareTest {

    @Test
    public void helpLinkOpensItsPageAndSharesToWeChat() throws Exception {
        try (AppRun run = new AppRun()) {
            Activity help = run.launch(HelpActivity.class);
            RecyclerView list = (RecyclerView) help.findViewById(R.id.lv_help_list);
            // The list is filled from a request, so this polls until the fourth row exists before
            // tapping it.
            run.waitUntil(() -> list.getChildCount() == 4);
            list.getChildAt(3).performClick();//价格说明: 链接
            WebActivity web = (WebActivity) run.follow(help);
            TextView title = (TextView) web.findViewById(R.id.tv_title);
            assertEquals("价格说明", title.getText().toString());
            assertEquals("http://cdn.example/ui/pc/app/H5/help/price.html",
                    shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

            title.performClick();
            PopupWindow panel = shadowOf(run.app).getLatestPopupWindow();
            assertTrue(panel.isShowing());
            platform(panel, "微信").performClick();
            run.idle();
            // run.idle first lets the click's work on the main looper finish.
            assertFalse(panel.isShowing());
            assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShare().getPlatform());
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Returns the first entry whose text equals name exactly. Each child of the platform row is
     * cast to TextView, and if no entry matches, the test fails.
     */
    static View platform(PopupWindow panel, String name) {
        ViewGroup platforms = (ViewGroup) panel.getContentView().findViewById(R.id.ll_share_platforms);
        for (int i = 0; i < platforms.getChildCount(); i++) {
            if (name.equals(((TextView) platforms.getChildAt(i)).getText().toString())) {
                return platforms.getChildAt(i);
            }
        }
        throw new AssertionError("no platform " + name);
    }
}
