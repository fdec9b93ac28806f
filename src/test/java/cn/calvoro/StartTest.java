/*
 * Drives the app from its launcher screen through AppRun against the local server and checks where
 * it lands. On a normal start it lands on MainActivity with the subscription fragment visible,
 * showing the first designer name from the server's seed data. The drawer is then opened, and its
 * settings row must start SettingActivity. When the user is new, the start stops at the guide
 * screen instead.
 */
package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calvoro.fragment.SubscribeFragment;
import cn.calvoro.mine.SettingActivity;

/**
 * The start. {@link #start()} is also the README's start command: it prints the screen the app lands on and its drawer;
 * -Dstart.firstRun=true starts it as on the first run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        try (AppRun run = new AppRun()) {
            // Boolean.getBoolean reads a system property, so without -Dstart.firstRun the value is
            // false, the same state AppRun's constructor already set.
            boolean firstRun = Boolean.getBoolean("start.firstRun");
            run.firstRun(firstRun);
            Activity screen = run.start();
            // Lets the landing screen's requests be answered, so the text read below includes the
            // server's data.
            run.settle();
            String text = AppRun.screenText(screen);
            System.out.println("=== " + screen.getClass().getSimpleName() + " ===\n" + text + "===");
            if (firstRun) {
                assertTrue(screen instanceof GuideActivity);
                return;
            }
            assertTrue(screen instanceof MainActivity);
            Fragment shown = null;
            // If more than one fragment is visible, the last one in the manager's list wins.
            for (Fragment f : ((MainActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertTrue(shown instanceof SubscribeFragment);
            assertTrue(text, text.contains(run.server.seed.getAsJsonArray("designers").get(0).getAsJsonObject()
                    .get("name").getAsString()));

            // The drawer, opened with the menu button of the title bar, slides in as frames are drawn; its rows open
            // their screens.
            screen.findViewById(R.id.iv_map_location).performClick();
            View window = screen.getWindow().getDecorView();
            // An offscreen bitmap the size of the window; the window is drawn into it on each poll
            // so the drawer's slide moves on.
            Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
            DrawerLayout drawerLayout = (DrawerLayout) screen.findViewById(R.id.dl_drawer_layout);
            run.waitUntil(() -> {
                window.draw(frame);
                return drawerLayout.isDrawerOpen(GravityCompat.START);
            });
            String drawer = AppRun.screenText(screen.findViewById(R.id.in_right_menu));
            System.out.println("=== drawer ===\n" + drawer + "===");
            // The rows must appear in this order, because screenText writes one visible text per
            // line in view order.
            assertTrue(drawer, drawer.contains("全部订单\n门店\n排号交易\n设置\n关于我们"));
            screen.findViewById(R.id.rl_setting).performClick();
            // Only the start request is checked; the settings screen itself is not launched.
            assertEquals(SettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void firstRunShowsTheGuide() throws Exception {
        try (AppRun run = new AppRun()) {
            run.firstRun(true);
            assertEquals(GuideActivity.class, run.start().getClass());
        }
    }
}
