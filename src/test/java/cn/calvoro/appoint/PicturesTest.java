/*
 * Hands the black picture viewer the big pictures of store 1 from the server's data, as the store
 * detail does, and checks paging, double-tap zoom and saving. The pager must hold two pages and
 * show 2/2 on the second. Two quick taps on that page's image must double the x scale of its image
 * matrix. A long press opens a menu whose first button saves, and the file named in the toast must
 * not be empty.
 */
package cn.calvoro.appoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import cn.calvoro.AppRun;
import cn.calvoro.R;
import cn.calvoro.widget.view.MultiTouchZoomableImageView;

/** Pictures: a store's big pictures paged, one zoomed by a double tap and saved by a long press. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Test
    public void pageZoomAndSaveAPicture() throws Exception {
        try (AppRun run = new AppRun()) {
            ArrayList<String> pictures = new ArrayList<>();//门店详情把门店的大图交给看图页
            for (JsonElement e : run.server.find("stores", "id", 1).getAsJsonArray("bigImageList")) {
                pictures.add(e.getAsString());
            }
            BlackLookImageActivity look = run.launch(BlackLookImageActivity.class,
                    new Intent(run.app, BlackLookImageActivity.class).putExtra("list_entity", pictures).putExtra("position", 0));
            ViewPager pager = (ViewPager) look.findViewById(R.id.vp_shop_photo);
            // The count comes from the adapter, so it equals the number of pictures handed in.
            assertEquals(2, pager.getAdapter().getCount());
            pager.setCurrentItem(1);
            run.idle();
            assertTrue(AppRun.screenText(look).contains("2/2"));

            MultiTouchZoomableImageView image = null;//当前页的图
            // Pages kept offscreen are children too, so the image is found by its tag, which holds
            // the picture path, rather than by position.
            for (int i = 0; i < pager.getChildCount(); i++) {
                View candidate = pager.getChildAt(i).findViewById(R.id.imageView);
                if (pictures.get(1).equals(candidate.getTag())) {
                    image = (MultiTouchZoomableImageView) candidate;
                }
            }
            // The scale must start positive so that doubling is a real change; for example 0.5
            // must become 1.0.
            float before = scale(image);
            assertTrue(before > 0);
            tap(run, image);
            // The taps are 50 ms apart, so the second one lands soon after the first.
            run.idleFor(50);
            tap(run, image);
            run.idle();
            // Compared within 0.001 because the matrix holds floats.
            assertEquals(2 * before, scale(image), 0.001f);

            long down = SystemClock.uptimeMillis();
            image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
            // A long press: a down with no up, held past the long-press and tap timeouts plus 100
            // ms.
            run.idleFor(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100);
            PopupWindow menu = shadowOf(run.app).getLatestPopupWindow();
            assertTrue(menu.isShowing());
            menu.getContentView().findViewById(R.id.btn_base_window_first).performClick();//保存图片
            run.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至 "));
            // The saved path is the toast text after the fixed prefix.
            File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至 ".length()));
            assertTrue(saved.length() > 0);
        }
    }

    /**
     * One tap is a down and an up at the same point, 10 ms apart in event time.
     */
    private static void tap(AppRun run, View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    private static float scale(View image) {
        float[] values = new float[9];
        Matrix matrix = ((MultiTouchZoomableImageView) image).getImageMatrix();
        matrix.getValues(values);
        // MSCALE_X is the horizontal scale entry of the 3x3 matrix values.
        return values[Matrix.MSCALE_X];
    }
}
