/*
 * Callbacks from SwipeListView. From the code shown, the list calls onOpened, onClosed,
 * onListChanged, onMove, onStartOpen, onStartClose, both click methods, onChangeSwipeMode and
 * onChoiceEnded. Implementers must supply every method.
 */
package cn.calvoro.widget.view.swipe_listview;

/**
 * SwipeListView条目滑动、点击等事件的回调
 */
public interface SwipeListViewListener {

    /** 条目已打开(露出背景视图) */
    void onOpened(int position, boolean toRight);

    /** 条目已关闭 */
    void onClosed(int position, boolean fromRight);

    /** 列表数据变化 */
    void onListChanged();

    /** 滑动中，x为前景视图的偏移 */
    void onMove(int position, float x);

    /**
     * SwipeListView passes SWIPE_ACTION_REVEAL and false when a drag starts on a row that is not
     * open.
     */
    void onStartOpen(int position, int action, boolean right);

    /**
     * SwipeListView passes true when a drag starts on the row that is already open.
     */
    void onStartClose(int position, boolean right);

    void onClickFrontView(int position);

    void onClickBackView(int position);

    void onDismiss(int[] reverseSortedPositions);

    /**
     * @return 该条目的滑动模式：SwipeListView.SWIPE_MODE_DEFAULT 按列表设置，SWIPE_MODE_NONE 不可滑动
     */
    int onChangeSwipeMode(int position);

    void onChoiceChanged(int position, boolean selected);

    void onChoiceStarted();

    void onChoiceEnded();

    void onFirstListItem();

    void onLastListItem();
}
