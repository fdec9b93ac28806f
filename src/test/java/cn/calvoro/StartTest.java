package cn.calvoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.calvoro.fragment.SubscribeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startFromWelcome(boolean firstRun) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putBoolean(WelcomeActivity.IS_FIRST, firstRun).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void welcomeLeadsToMainActivityShowingTheSubscribeTab() {
        Intent next = startFromWelcome(false);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown = f;
            }
        }
        assertTrue(shown instanceof SubscribeFragment);
    }

    @Test
    public void firstRunShowsTheGuide() {
        assertEquals(GuideActivity.class.getName(), startFromWelcome(true).getComponent().getClassName());
    }
}
