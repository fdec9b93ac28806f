/*
 * Static view helpers: one scrolls a ScrollView back to its top, the other fills a label/value row
 * inside a layout and sends its clicks to the hosting activity.
 */
package cn.calvoro.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.calvoro.R;

public class ViewUtils {


    /**
     * Focus is moved onto the ScrollView itself before it scrolls to (0, 0).
     */
    public static void  scrollTop(ScrollView mScrollView)
    {
        mScrollView.setFocusable(true);
        mScrollView.setFocusableInTouchMode(true);
        mScrollView.requestFocus();
        mScrollView.scrollTo(0, 0);
    }


    /**
     * The activity is cast to View.OnClickListener, so it must implement that interface or a
     * ClassCastException is thrown; the value TextView is returned so callers can update it later.
     */
    public static TextView setItemView(Activity activity, int inLayoutId, String label, String text) {
        View view=  activity.findViewById(inLayoutId);
        TextView tv_text_base1=(TextView)view.findViewById(R.id.tv_text_base1);
        tv_text_base1.setText(label);
        TextView tv_text_base2=(TextView)view.findViewById(R.id.tv_text_base2);
        tv_text_base2.setText(text);

        view.setOnClickListener((View.OnClickListener)activity);

        return tv_text_base2;
    }
}
