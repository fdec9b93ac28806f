/*
 * Checks WheelView through the body-data height popup. The 170 saved in default shared preferences
 * sets both the shown text and the wheel's starting item. A listener records the old and new item
 * when the wheel moves. Confirm then closes the popup and shows the new height on the screen.
 */
package cn.calvoro.widget.wheel_widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.BodyDataActivity;

/** WheelView 的选中：经身体数据界面的身高选择弹窗 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void heightPickerStartsAtTheSavedHeightAndConfirmShowsTheNewChoice() {
        // commit writes synchronously, so the activity built next already reads 170.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt(CalvoroPreference.height, 170).commit();
        ActivityController<BodyDataActivity> screen = Robolectric.buildActivity(BodyDataActivity.class).setup();
        BodyDataActivity activity = screen.get();
        View heightItem = activity.findViewById(R.id.include_height);
        TextView heightText = (TextView) heightItem.findViewById(R.id.tv_text_base2);
        assertEquals("170cm", heightText.getText().toString());

        heightItem.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView wheel = (WheelView) popup.getContentView().findViewById(R.id.wv_body_data);
        // The wheel opens at the saved value's item, not at its first item.
        assertEquals("170cm", wheel.getViewAdapter().getItemText(wheel.getCurrentItem()).toString());

        final int[] changed = new int[2];
        wheel.addChangingListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changed[0] = oldValue;
                changed[1] = newValue;
            }
        });
        // Moving ten items moves ten centimetres, since items are one centimetre apart.
        wheel.setCurrentItem(wheel.getCurrentItem() + 10);
        // Item 120 is 170cm, so the items start at 50cm: index n shows n + 50, and 130 is 180cm.
        assertEquals(120, changed[0]);
        assertEquals(130, changed[1]);

        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        // The new choice is written back to the row that opened the popup once the looper has run.
        assertEquals("180cm", heightText.getText().toString());
        screen.pause().stop().destroy();//its subscriptions to the app-wide event bus end with it
    }
}
