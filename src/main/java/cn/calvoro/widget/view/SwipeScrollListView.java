/*
 * SwipeListView that measures to its full content height, so an outer ScrollView scrolls it while
 * rows still swipe.
 */
package cn.calvoro.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.calvoro.widget.view.swipe_listview.SwipeListView;

/**
 * 放在ScrollView里的SwipeListView，高度随全部条目展开
 */
public class SwipeScrollListView extends SwipeListView {

    public SwipeScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The maximum AT_MOST height makes the list measure every row instead of the parent's
        // limit.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
