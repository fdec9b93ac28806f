/*
 * ListView whose rows slide left to reveal a back view, with at most one row open, tracked in
 * mOpenedPosition. On ACTION_DOWN, onInterceptTouchEvent records the row, its front view and the
 * back view's width. Once horizontal movement passes the touch slop, startSwipe takes over: it
 * cancels the list's own handling and closes any other open row. onTouchEvent then moves the front
 * view between -backWidth and 0, and on release snaps it open or closed at the halfway point.
 * layoutChildren and the data observer keep recycled rows consistent with mOpenedPosition.
 */
package cn.calvoro.widget.view.swipe_listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.calvoro.R;

/**
 * 条目可向左滑开的ListView：条目中id为swipeFrontView的前景视图左滑，露出id为swipeBackView的背景视图。
 * 同一时间只打开一个条目。
 */
public class SwipeListView extends ListView {

    /** 按列表的设置滑动 */
    public static final int SWIPE_MODE_DEFAULT = -1;
    /** 不可滑动 */
    public static final int SWIPE_MODE_NONE = 0;
    /** 滑动露出背景视图 */
    public static final int SWIPE_ACTION_REVEAL = 0;

    /**
     * Ids from the swipeFrontView and swipeBackView attributes; 0 when missing, which disables
     * swiping.
     */
    private final int mFrontViewId;
    private final int mBackViewId;
    private final int mTouchSlop;
    private SwipeListViewListener mSwipeListViewListener;
    private boolean mCloseAllItemsWhenMoveList;

    /**
     * State for the current gesture, reset on each ACTION_DOWN.
     */
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;
    private View mFrontView;
    /**
     * Back view width at touch-down; it is both the drag limit and the snap threshold, doubled.
     */
    private int mBackWidth;
    private boolean mSwiping;
    /**
     * The single open row, or INVALID_POSITION.
     */
    private int mOpenedPosition = INVALID_POSITION;

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Positions may no longer match after a data change, so the open row is forgotten. The
            // next layoutChildren pass then sets every front view back to 0.
            mOpenedPosition = INVALID_POSITION;
            if (mSwipeListViewListener != null) {
                mSwipeListViewListener.onListChanged();
            }
        }
    };

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        mFrontViewId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
        mBackViewId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        mSwipeListViewListener = listener;
    }

    /** 上下拖动列表时关闭已打开的条目 */
    public void setSwipeCloseAllItemsWhenMoveList(boolean close) {
        mCloseAllItemsWhenMoveList = close;
    }

    /** 多选模式下已选中的条目数 */
    public int getCountSelected() {
        return getCheckedItemCount();
    }

    /** 取消全部选中 */
    public void unselectedChoiceStates() {
        clearChoices();
        invalidateViews();
        if (mSwipeListViewListener != null) {
            mSwipeListViewListener.onChoiceEnded();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Moves the observer from the old adapter to the new one so only the current adapter
        // reports changes.
        if (getAdapter() != null) {
            getAdapter().unregisterDataSetObserver(mDataSetObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mSwipeListViewListener != null) {
            // A tap on the open row counts as a back-view click, and a tap on any other row as a
            // front-view click. The normal item click still runs after either.
            if (position == mOpenedPosition) {
                mSwipeListViewListener.onClickBackView(position);
            } else {
                mSwipeListViewListener.onClickFrontView(position);
            }
        }
        return super.performItemClick(view, position, id);
    }

    private boolean canSwipe(int position) {
        // Both view ids must be set. The listener, if any, can block a row by returning
        // SWIPE_MODE_NONE.
        return mFrontViewId != 0 && mBackViewId != 0 && (mSwipeListViewListener == null
                || mSwipeListViewListener.onChangeSwipeMode(position) != SWIPE_MODE_NONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mFrontView = null;
                mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
                if (mDownPosition != INVALID_POSITION && canSwipe(mDownPosition)) {
                    // Converts the adapter position to a child index among the visible rows.
                    View row = getChildAt(mDownPosition - getFirstVisiblePosition());
                    View back = row.findViewById(mBackViewId);
                    mFrontView = row.findViewById(mFrontViewId);
                    // A missing back view gives width 0, which isHorizontalSwipe treats as not
                    // swipeable.
                    mBackWidth = back != null ? back.getWidth() : 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    startSwipe(ev);
                    return true;
                }
                // A vertical drag past the slop closes the open row only when
                // setSwipeCloseAllItemsWhenMoveList(true) was called.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop && mCloseAllItemsWhenMoveList) {
                    closeOpenedItem();
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // A swipe needs a front view and a back width. The horizontal distance must exceed both
        // the slop and the vertical distance: dx 20 against dy 25 is treated as a scroll.
        return mFrontView != null && mBackWidth > 0 && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY);
    }

    private void startSwipe(MotionEvent ev) {
        mSwiping = true;
        // Keeps an outer scroll container from taking the rest of the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // A synthetic ACTION_CANCEL ends the ListView's own press, click and scroll tracking for
        // this gesture.
        super.onTouchEvent(cancel);
        cancel.recycle();
        // Dragging a different row closes the open one first, so only one row is open.
        if (mOpenedPosition != mDownPosition) {
            closeOpenedItem();
        }
        if (mSwipeListViewListener != null) {
            if (mOpenedPosition == mDownPosition) {
                mSwipeListViewListener.onStartClose(mDownPosition, true);
            } else {
                mSwipeListViewListener.onStartOpen(mDownPosition, SWIPE_ACTION_REVEAL, false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 没有子视图接收按下事件时，移动事件不经过onInterceptTouchEvent
        if (!mSwiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            startSwipe(ev);
        }
        if (!mSwiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // An open row drags from -backWidth. With backWidth 200, an open row moved right
                // by 80 sits at -120, clamped to [-200, 0].
                float start = mOpenedPosition == mDownPosition ? -mBackWidth : 0;
                float x = Math.max(-mBackWidth, Math.min(0, start + ev.getX() - mDownX));
                mFrontView.setTranslationX(x);
                if (mSwipeListViewListener != null) {
                    mSwipeListViewListener.onMove(mDownPosition, x);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSwiping = false;
                boolean wasOpened = mOpenedPosition == mDownPosition;
                // Snaps open past halfway. With backWidth 200, -120 stays open and -80 closes.
                boolean open = mFrontView.getTranslationX() < -mBackWidth / 2f;
                mFrontView.animate().translationX(open ? -mBackWidth : 0);
                mOpenedPosition = open ? mDownPosition : INVALID_POSITION;
                if (mSwipeListViewListener != null) {
                    if (open) {
                        // onOpened fires whenever the row ends open, including an open row
                        // released open. onClosed fires only if the row was open before.
                        mSwipeListViewListener.onOpened(mDownPosition, false);
                    } else if (wasOpened) {
                        mSwipeListViewListener.onClosed(mDownPosition, true);
                    }
                }
                break;
        }
        return true;
    }

    /** 关闭已打开的条目 */
    private void closeOpenedItem() {
        if (mOpenedPosition == INVALID_POSITION) {
            return;
        }
        int position = mOpenedPosition;
        // Cleared before notifying. An off-screen row has no child view; its front view is reset
        // when layoutChildren lays it out.
        mOpenedPosition = INVALID_POSITION;
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row != null && row.findViewById(mFrontViewId) != null) {
            row.findViewById(mFrontViewId).animate().translationX(0);
        }
        if (mSwipeListViewListener != null) {
            mSwipeListViewListener.onClosed(position, true);
        }
    }

    /** 复用的条目视图按其位置是否打开摆放前景视图 */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Skipped during a drag so a layout pass does not snap back the front view under the
        // finger.
        if (mFrontViewId == 0 || mSwiping) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View front = row.findViewById(mFrontViewId);
            View back = row.findViewById(mBackViewId);
            if (front != null) {
                boolean opened = getFirstVisiblePosition() + i == mOpenedPosition && back != null;
                // Cancels any snap animation before setting the position directly, so a recycled
                // row does not keep animating toward another row's state.
                front.animate().cancel();
                front.setTranslationX(opened ? -back.getWidth() : 0);
            }
        }
    }
}
