package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.calvoro.fragment.SubscribeFragment;

/**
 * Job 1, the start. {@link #start()} is also the README's start command: it prints the screen the app lands on;
 * -Dstart.firstRun=true starts it as on the first run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        try (AppRun run = new AppRun()) {
            boolean firstRun = Boolean.getBoolean("start.firstRun");
            run.firstRun(firstRun);
            Activity screen = run.start();
            run.settle();
            String text = AppRun.screenText(screen);
            System.out.println("=== " + screen.getClass().getSimpleName() + " ===\n" + text + "===");
            if (firstRun) {
                assertTrue(screen instanceof GuideActivity);
                return;
            }
            assertTrue(screen instanceof MainActivity);
            Fragment shown = null;
            for (Fragment f : ((MainActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    shown = f;
                }
            }
            assertTrue(shown instanceof SubscribeFragment);
            assertTrue(text, text.contains(run.server.seed.getAsJsonArray("designers").get(0).getAsJsonObject()
                    .get("name").getAsString()));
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
