/*
 * Checks a web page opened as an ordinary page rather than a shared one. In the panel opened by
 * tapping the title, the QQ entry shares nothing, and the browser entry starts a view intent for
 * the page's url. The second test checks that a long press in the white picture viewer asks before
 * saving, and that cancelling leaves the picture folder empty.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import cn.calvoro.appoint.WhiteLookImageActivity;
import cn.calvoro.protocol.WebIntentProtocol;

/** Where a page's share panel goes for pages that aren't shared, and the save question of the white picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class WebAndPictureRulesTest {

    @Test
    public void anOrdinaryPageIsNotSharedButOpensInTheBrowser() throws Exception {
        try (AppRun run = new AppRun()) {
            String url = "http://cdn.example/ui/pc/app/H5/readmore/readmore.html";
            WebActivity web = run.launch(WebActivity.class, new Intent(run.app, WebActivity.class)
                    .putExtra("web_intent", new WebIntentProtocol("了解更多", url, 5, true)));
            // The last share is noted before the tap, so an unchanged value shows the QQ tap
            // shared nothing.
            ShareAction before = ShareAction.getLastShare();
            web.findViewById(R.id.tv_title).performClick();
            WebPageShareTest.platform(shadowOf(run.app).getLatestPopupWindow(), "QQ").performClick();
            assertEquals(before, ShareAction.getLastShare());

            // The panel is opened again for the second choice.
            web.findViewById(R.id.tv_title).performClick();
            WebPageShareTest.platform(shadowOf(run.app).getLatestPopupWindow(), "浏览器打开").performClick();
            Intent browser = shadowOf(web).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(url, browser.getDataString());
        }
    }

    @Test
    public void whiteViewerAsksBeforeSavingAndCancelSavesNothing() throws Exception {
        try (AppRun run = new AppRun()) {
            WhiteLookImageActivity look = run.launch(WhiteLookImageActivity.class, new Intent(run.app, WhiteLookImageActivity.class)
                    .putExtra("list_entity", new ArrayList<>(Arrays.asList("/sdcard/evaluate_1.jpg", "/sdcard/evaluate_2.jpg")))
                    .putExtra("position", 0));
            ViewPager pager = (ViewPager) look.findViewById(R.id.vp_shop_photo);
            // Takes the pager's last child as the page holding the picture.
            View image = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.imageView);
            long down = SystemClock.uptimeMillis();
            // A down with no up, held past the long-press and tap timeouts, makes the view see a
            // long press; 100 ms is added as margin.
            image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
            run.idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_common_dialog_negative).performClick();
            run.settle();
            File pictures = new File(Environment.getExternalStorageDirectory(), "calvoro/Picture");
            // Passes when the folder is missing or empty; only a file saved there fails the test.
            assertFalse(pictures.exists() && pictures.list().length > 0);
        }
    }
}
