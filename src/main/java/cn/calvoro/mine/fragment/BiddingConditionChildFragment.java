/*
 * Shows one round's bidding applications for a ranked number as a paged list. Pages are loaded
 * through RoundPresenter and come back in findRankNumberApply. The round and target id travel in
 * the arguments set by newInstance, are read in parseIntent, and are passed unchanged on every
 * request. Each request asks for PAGE_SIZE rows from an offset: 0 for the first load or an
 * event-bus refresh, and the current list size for load-more. The inherited mLoadDataType flag
 * tells the callback whether to replace or append rows, and it is reset to 0 after every response.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.adapter.BiddingConditionAdapter;
import cn.calvoro.mine.presenter.RoundPresenter;
import cn.calvoro.mine.view.RoundView;
import cn.calvoro.protocol.RoundProtocol;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;
import org.xutils.common.util.LogUtil;

public class BiddingConditionChildFragment extends MVPFragment<RoundView, RoundPresenter> implements RoundView {

    /**
     * Round and target id come from the arguments; both stay null if no arguments were set.
     */
    private String mRound;
    private String mTargetRankNumberId;
    private BiddingConditionAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<RoundProtocol.DataEntity.ListEntity> mList = new ArrayList<>();
    @BindView(R.id.custom_recyclerView) XRecyclerView mXRecyclerView;

    public static BiddingConditionChildFragment newInstance(String round,
                                                           String targetRankNumberId) {
        Bundle args = new Bundle();
        args.putString("round", round);
        args.putString(IntentConstants.TARGET_RANK_NUMBER_ID, targetRankNumberId);
        BiddingConditionChildFragment fragment = new BiddingConditionChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_bidding_condition_child_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        // Returns the base class's load-data view rather than mainView itself, after binding so
        // mXRecyclerView is set before init runs.
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /** 解析上个页面传过来的参数 **/
    @Override protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mRound = getArguments().getString("round");
            mTargetRankNumberId = getArguments().getString(IntentConstants.TARGET_RANK_NUMBER_ID);
        }
    }

    @Override protected void initAdapter() {
        super.initAdapter();
        mAdapter = new BiddingConditionAdapter(getActivity(), mList);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so onRefresh stays empty; only load-more and the event-bus
        // refresh reach the presenter.
        mXRecyclerView.setPullRefreshEnabled(false);
        mAdapter.notifyDataSetChanged();
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override public void onRefresh() {

            }

            @Override public void onLoadMore() {
                // The offset is the number of rows already held, e.g. 20 loaded rows request the
                // page starting at "20"; type 1 makes the callback append.
                mLoadDataType = 1;
                mPresenter.findRankNumberApply(getActivity(), mTargetRankNumberId, mRound, CalvoroConstants.PAGE_SIZE, mList.size() + "");
            }
        });
    }

    @Override protected void getNetData() {
        super.getNetData();
        mPresenter.findRankNumberApply(getActivity(), mTargetRankNumberId, mRound, CalvoroConstants.PAGE_SIZE, "0");
    }

    /**
     * Delivered on the main thread for this tag; restarts from offset 0, and because mLoadDataType
     * is left at 0 the response replaces the list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_bidding_list")
    public void refresh(String msg) {
        LogUtil.d("竞价状况child fragment refresh-------");
        if (mPresenter != null) {
            mPresenter.findRankNumberApply(getActivity(), mTargetRankNumberId, mRound, CalvoroConstants.PAGE_SIZE, "0");
        }
    }

    /**
     * Toggles the enabled and focusable state and halts any scroll in progress; does nothing
     * before the view is bound.
     */
    public void setListViewCanScroll(boolean flag) {
        if (mXRecyclerView != null) {
            LogUtils.d("set recycleview---stop::::::" + flag);
            mXRecyclerView.setEnabled(flag);
            mXRecyclerView.setFocusable(flag);
            mXRecyclerView.stopScroll();
        }
    }

    @Override protected RoundPresenter createPresenter() {
        return new RoundPresenter();
    }

    @Override
    public void findRankNumberApply(boolean isSuccess, String msg, RoundProtocol protocol) {
        refreshViewStatus(mXRecyclerView);
        if (isSuccess) {
            loadDataSuccess();
            if (protocol != null && protocol.data != null && protocol.data.list != null) {
                // load type: 0 first load, 2 refresh, 1 load more
                if (mLoadDataType == 2 ||
                        mLoadDataType == 0) {
                    // Types 0 and 2 replace the list; type 1 appends to it.
                    mList.clear();
                    mList.addAll(protocol.data.list);
                } else if (mLoadDataType == 1) {
                    mList.addAll(protocol.data.list);
                }
            }
            mAdapter.notifyDataSetChanged();
        } else {
            loadDataFail();
        }
        if (mList.isEmpty()) {
            loadDataNoData();
        }
        // After this reset the next response replaces the list unless load-more sets type 1 again.
        mLoadDataType = 0;

        // A null or short page, e.g. 7 rows when the page size is 10, marks the end so load-more
        // stops firing.
        if (protocol == null || protocol.data == null || protocol.data.list == null || protocol.data.list.size() < CalvoroConstants.PAGE_SIZE_INT) {
            mXRecyclerView.setNoMore(true);
        }
    }
}
