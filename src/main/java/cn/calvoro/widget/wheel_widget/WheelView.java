/*
 * Vertical wheel picker driven by one pixel offset, mScrollY. Drags move it directly through
 * scrollToY. Flings run a Scroller that computeScroll steps through once per frame. On release, or
 * when a fling ends, justify animates to the nearest whole row. scrollToY clamps the offset,
 * updates mCurrentItem and notifies listeners whenever the rounded row changes, including
 * mid-drag. onDraw places row i at its offset from the center band.
 */
package cn.calvoro.widget.wheel_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动或快速滑动选择条目，停下时对齐到最近的条目
 */
public class WheelView extends View {

    /** 滚轮条目数据 */
    public interface WheelViewAdapter {
        /**
         * The count bounds scrolling to rows 0..count-1. onDraw calls getItemText only for indices
         * in that range.
         */
        int getItemsCount();

        CharSequence getItemText(int index);
    }

    /** 选中条目变化 */
    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int VISIBLE_ITEMS = 5;

    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    /** 滚动的像素位置，当前条目为 mScrollY / mItemHeight 四舍五入 */
    private float mScrollY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Row height of 40dp, for example 120px at density 3. All offsets are multiples of it.
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling or snap so the finger takes over at the current
                // offset.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollToY(mScrollY + distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because dragging up, which has negative velocity, scrolls
                // toward later rows. The fling stays within 0..maxScrollY.
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, 0, maxScrollY());
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        mAdapter = adapter;
        // Resets to row 0 without calling listeners. Callers that depend on the row refresh
        // themselves.
        mScroller.forceFinished(true);
        mCurrentItem = 0;
        mScrollY = 0;
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        // Clamped by scrollToY, so an index past the end selects the last row. Listeners fire if
        // the row changes.
        scrollToY(index * mItemHeight);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int maxScrollY() {
        // With 10 items and 120px rows, the maximum is 9 * 120 = 1080. Zero or one item gives 0.
        return Math.max(0, getItemsCount() - 1) * mItemHeight;
    }

    private void scrollToY(float y) {
        mScrollY = Math.max(0, Math.min(y, maxScrollY()));
        // Rounds to the nearest row: at 120px rows, offset 190 is 1.58 and selects row 2.
        int item = Math.round(mScrollY / mItemHeight);
        if (item != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = item;
            for (OnWheelChangedListener listener : mListeners) {
                listener.onChanged(this, old, item);
            }
        }
        invalidate();
    }

    /** 对齐到最近的条目 */
    private void justify() {
        // Offset 190 targets 240 and animates 50px. An offset already on the row, such as 240.4,
        // is set straight to 240.
        int target = Math.round(mScrollY / mItemHeight) * mItemHeight;
        if (target != (int) mScrollY) {
            mScroller.startScroll(0, (int) mScrollY, 0, target - (int) mScrollY);
        } else {
            mScrollY = target;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame feeds the Scroller position through scrollToY, which clamps, notifies and
            // invalidates. That triggers the next frame.
            scrollToY(mScroller.getCurrY());
            if (mScroller.isFinished()) {
                // When a fling or snap ends, justify snaps again. After a snap the offset is
                // already on the row, so the chain stops.
                justify();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snaps here only when no fling was started. A fling snaps from computeScroll once it
        // stops.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Prefers five rows of height, 600px at 120px rows, within the parent's limits.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);

        // Draws one extra row beyond the visible rows on each side. At offset 1080 with 120px
        // rows, first is 9 - 2 - 1 = 6 and last is min(9, 13) = 9. With no adapter, last is -1 and
        // the loop is skipped.
        int first = Math.max(0, (int) (mScrollY / mItemHeight) - VISIBLE_ITEMS / 2 - 1);
        int last = Math.min(getItemsCount() - 1, first + VISIBLE_ITEMS + 2);
        for (int i = first; i <= last; i++) {
            CharSequence text = mAdapter.getItemText(i);
            if (text == null) {
                continue;
            }
            // The row at offset i * itemHeight lands on centerY, between the two lines drawn
            // above.
            float itemCenterY = centerY + i * mItemHeight - mScrollY;
            mPaint.setColor(i == mCurrentItem ? 0xff333333 : 0xff999999);
            // Shifts the baseline by half of ascent plus descent so the text is centered
            // vertically on the row.
            float baseline = itemCenterY - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, baseline, mPaint);
        }
    }
}
