/*
 * Shows the combined entries of several queues for one designer in a swipeable, multi-select list.
 * The fragment reads a designer id and a list of queue identifiers from its arguments, then asks
 * the presenter for each queue's details. Each response comes back through queueDetail, which
 * appends the rows to the single list shared with the adapter, re-sorts it by queueSort and
 * refreshes the view. getNetData depends on parseIntent having filled mQueueStrList and
 * mDesignerId first. ButterKnife must have bound mSwipeListView before initListener touches it.
 */
package cn.calvoro.appoint.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.CustomListAdapter;
import cn.calvoro.mine.presenter.QueueDetailsPresenter;
import cn.calvoro.mine.view.QueueDetailsView;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.QueueDetailDesignerProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;
import cn.calvoro.widget.view.swipe_listview.SwipeListView;
import cn.calvoro.widget.view.swipe_listview.SwipeListViewListener;

import com.apkfuns.logutils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomQueueFragment extends MVPFragment<QueueDetailsView, QueueDetailsPresenter> implements QueueDetailsView {
    @BindView(R.id.lv_custom_list)
    SwipeListView mSwipeListView;

    /**
     * Built in initListener over mList itself, so queueDetail only mutates mList and calls
     * notifyDataSetChanged on it.
     */
    private CustomListAdapter mAdapter;
    /**
     * Rows from every queue response, merged into one list and kept sorted by queueSort.
     */
    private List<QueueDetailProtocol.DataEntity.ListEntity> mList = new ArrayList<>();
    /**
     * May become null in parseIntent when the argument is absent, which is why getNetData checks
     * for null.
     */
    private List<String> mQueueStrList = new ArrayList<>();
    private String mDesignerId;

    /**
     * The two keys written here must match the ones read in parseIntent.
     */
    public static CustomQueueFragment newInstance(String designerId, ArrayList<String> queueStrList) {
        Bundle bundle = new Bundle();
        bundle.putString("designer_id", designerId);
        bundle.putStringArrayList("queue_str_list", queueStrList);
        CustomQueueFragment fragment = new CustomQueueFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mainView and mUnbinder are base-class fields; binding here sets mSwipeListView before
        // onActivityCreated runs init(). The returned view is getLoadDataView(), not mainView
        // itself.
        mainView = inflater.inflate(R.layout.custom_queue_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so the activity and the bound views both exist.
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            // getStringArrayList returns null for a missing key, replacing the empty default list.
            mQueueStrList = getArguments().getStringArrayList("queue_str_list");
            mDesignerId = getArguments().getString("designer_id");
        }
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        //分类id,设计师id,页数下标数据,每页展示条数
        if (mQueueStrList != null) {
            // Sends one request per queue, each for page "0" with up to 1000 rows, so each queue
            // arrives whole and later calls to queueDetail only ever add rows. With an empty or
            // null list no request is sent, and queueDetail is never called.
            for (int i = 0; i < mQueueStrList.size(); i++) {
                mPresenter.queueDetail(getActivity(), mQueueStrList.get(i), mDesignerId, "0", String.valueOf(1000));
            }
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // The third adapter argument is passed as null.
        mAdapter = new CustomListAdapter(getActivity(), mList, null);
        mSwipeListView.setAdapter(mAdapter);

        // SWIPE SETTINGS
        mSwipeListView.setChoiceMode(SwipeListView.CHOICE_MODE_MULTIPLE_MODAL);
        mSwipeListView.setVerticalScrollBarEnabled(true);
        // The listeners below are only registered from API level 11;
        // AbsListView.MultiChoiceModeListener does not exist before it.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            // Each callback only logs; swipe and choice events change nothing else in the
            // fragment.
            mSwipeListView.setSwipeListViewListener(new SwipeListViewListener() {
                @Override
                public void onOpened(int position, boolean toRight) {
                    LogUtils.d("setSwipeListViewListener---onOpened----");
                }

                @Override
                public void onClosed(int position, boolean fromRight) {
                    LogUtils.d("setSwipeListViewListener---onClosed----");
                }

                @Override
                public void onListChanged() {
                    LogUtils.d("setSwipeListViewListener---onListChanged----");
                }

                @Override
                public void onMove(int position, float x) {
                    LogUtils.d("setSwipeListViewListener---onMove----");
                }

                @Override
                public void onStartOpen(int position, int action, boolean right) {
                    LogUtils.d("setSwipeListViewListener---onStartOpen----");
                }

                @Override
                public void onStartClose(int position, boolean right) {
                    LogUtils.d("setSwipeListViewListener---onStartClose----");
                }

                @Override
                public void onClickFrontView(int position) {
                    LogUtils.d("setSwipeListViewListener---onClickFrontView----");
                }

                @Override
                public void onClickBackView(int position) {
                    LogUtils.d("setSwipeListViewListener---onClickBackView----");
                }

                @Override
                public void onDismiss(int[] reverseSortedPositions) {
                    LogUtils.d("setSwipeListViewListener---onDismiss----");
                }

                @Override
                public int onChangeSwipeMode(int position) {
                    LogUtils.d("setSwipeListViewListener---onChangeSwipeMode----");
                    // Returns 0 for every position.
                    return 0;
                }

                @Override
                public void onChoiceChanged(int position, boolean selected) {
                    LogUtils.d("setSwipeListViewListener---onChoiceChanged----");
                }

                @Override
                public void onChoiceStarted() {
                    LogUtils.d("setSwipeListViewListener---onChoiceStarted----");
                }

                @Override
                public void onChoiceEnded() {
                    LogUtils.d("setSwipeListViewListener---onChoiceEnded----");
                }

                @Override
                public void onFirstListItem() {
                    LogUtils.d("setSwipeListViewListener---onFirstListItem----");
                }

                @Override
                public void onLastListItem() {
                    LogUtils.d("setSwipeListViewListener---onLastListItem----");
                }
            });

            mSwipeListView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                @Override
                public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                    // Shows the current number of selected rows in the action-mode title.
                    mode.setTitle("Selected (" + mSwipeListView.getCountSelected() + ")");
                    LogUtils.d("setMultiChoiceModeListener---onItemCheckedStateChanged----");
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    LogUtils.d("setMultiChoiceModeListener---onActionItemClicked----");
                    item.getItemId();
                    // Returning false reports the action item as not handled.
                    return false;
                }

                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    LogUtils.d("setMultiChoiceModeListener---onCreateActionMode----");
                    // Under the framework's rules, returning false here aborts the action mode as
                    // it starts.
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                    // Clears every row's selection when the action mode ends.
                    mSwipeListView.unselectedChoiceStates();
                    LogUtils.d("setMultiChoiceModeListener---onDestroyActionMode----");
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    LogUtils.d("setMultiChoiceModeListener---onPrepareActionMode----");
                    // Returning false tells the framework the menu was not changed.
                    return false;
                }
            });
        }
    }

    @Override
    protected QueueDetailsPresenter createPresenter() {
        return new QueueDetailsPresenter();
    }

    @Override
    public void queueDetail(boolean flag, String msg, QueueDetailProtocol protocol, String queueNo) {
        // Runs for every response, successful or not, before the flag is checked.
        loadDataSuccess();
        if (flag) {
            if (protocol != null && protocol.data != null && protocol.data.list != null) {
                // Adds this queue's rows and then sorts the whole list again, so replies that
                // arrive in any order interleave correctly. For example, rows with queueSort
                // "1","3" followed by a reply with "2" end up ordered "1","2","3".
                mList.addAll(protocol.data.list);
                Collections.sort(mList, new Comparator<QueueDetailProtocol.DataEntity.ListEntity>() {
                    @Override
                    public int compare(QueueDetailProtocol.DataEntity.ListEntity lhs, QueueDetailProtocol.DataEntity.ListEntity rhs) {
                        return lhs.queueSort.compareTo(rhs.queueSort);
                    }
                });
                mAdapter.notifyDataSetChanged();
            }
            // Shows the no-data state only when the merged list is still empty after a successful
            // reply.
            if (mList.isEmpty()) loadDataNoData();
        } else {
            // A failed reply switches to the failure state, even if other queues have already
            // filled the list.
            loadDataFail();
        }
    }

    /**
     * Does nothing; this fragment only uses queueDetail from the view interface.
     */
    @Override
    public void queueDesigner(boolean flag, String msg, QueueDetailDesignerProtocol protocol) {

    }

    @Override
    public void getAllQueueNo(boolean flag, String msg, AllQueueNoProtocol protocol) {

    }
}
