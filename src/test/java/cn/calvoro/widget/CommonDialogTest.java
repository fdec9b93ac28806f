/*
 * Checks CommonDialog's two buttons through MainActivity's back-key confirmation. Back shows the
 * dialog, cancel hides it and keeps the activity open, a second back reuses the same dialog, and
 * confirm hides it and finishes the activity. The main looper is idled after each tap so work the
 * buttons post runs before the checks.
 */
package cn.calvoro.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.calvoro.MainActivity;
import cn.calvoro.R;

/** CommonDialog 的按钮执行各自监听：经 MainActivity 返回键的退出确认 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void backAsksBeforeLeaving_cancelStays_confirmFinishes() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // Runs work queued during setup so the activity is settled before back is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());

        dialog.findViewById(R.id.btn_common_dialog_negative).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The activity keeps one dialog instance and shows it again instead of creating a new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.btn_common_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Only the positive button leads to finishing; the earlier cancel left isFinishing false.
        assertTrue(main.isFinishing());
        screen.pause().stop().destroy();//its subscriptions to the app-wide event bus end with it
    }
}
