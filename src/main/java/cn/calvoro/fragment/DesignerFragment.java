/*
 * Shows nearby designers in an XRecyclerView with three sort tabs, pull-to-refresh, load-more and
 * tap-to-open details. Every request goes through DesignerListPresenter.searchNearbyDesignerList
 * with the current location, a sort code and two paging values, and the reply lands in
 * searchNearbyDesignerList or searchNearbyDesignerListFail. mLoadDataType records which kind of
 * request is pending, so the reply knows whether to replace or append to mList, and it is reset to
 * 0 after each reply. mSortType keeps the chosen tab's code so refresh and load-more reuse it, and
 * a location-update event reloads the list.
 */
package cn.calvoro.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.AppConfig;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.DesignerListAdapter;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.appoint.presenter.DesignerListPresenter;
import cn.calvoro.appoint.view.DesignerView;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.DesignerListProtocol;
import cn.calvoro.utils.Tools;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DesignerFragment extends MVPFragment<DesignerView, DesignerListPresenter> implements DesignerView {

    @BindView(R.id.xrv_designer_list)
    XRecyclerView mXRecyclerView;
    @BindView(R.id.tv_sort_text)
    TextView mSortText;
    @BindView(R.id.tv_recently_text)
    TextView mRecentlyText;
    @BindView(R.id.tv_maximum_text)
    TextView mMaximumText;
    private DesignerListAdapter mAdapter;
    /**
     * Backing list shared with the adapter; replies change it in place and then notify the
     * adapter, so it must not be swapped for a new list.
     */
    private List<DesignerListProtocol> mList = new ArrayList<>();
    /**
     * Sort code sent with tab clicks, refresh and load-more: "1", "2" or "3" for the first, second
     * and third tab; starts at "1" to match the tab highlighted in onActivityCreated.
     */
    private String mSortType = "1";


    public static DesignerFragment newInstance() {
        Bundle args = new Bundle();
        DesignerFragment fragment = new DesignerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.designer_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

        // Highlights the first tab so the UI matches the initial mSortType of "1".
        selectSort();

        mSortText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectSort();
                mLoadDataType = 2;
                // Changing the sort reloads from "0" with as many rows as are shown now, or
                // PAGE_SIZE when the list is empty; with 25 rows shown, 25 rows are requested in
                // the new order, and mLoadDataType 2 makes the reply replace mList.
                mSortType = "1";
                mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), mSortType, mList.isEmpty() ? CalvoroConstants.PAGE_SIZE : String.valueOf(mList.size()), "0");
            }
        });
        mRecentlyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRecent();
                mLoadDataType = 2;
                mSortType = "2";
                mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), mSortType, mList.isEmpty() ? CalvoroConstants.PAGE_SIZE : String.valueOf(mList.size()), "0");
            }
        });
        mMaximumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectMax();
                mLoadDataType = 2;
                mSortType = "3";
                mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.location, mSortType, mList.isEmpty() ? CalvoroConstants.PAGE_SIZE : String.valueOf(mList.size()), "0");
            }
        });
        initAdapter();
    }

    /**
     * Marks the first tab as active in the theme accent (ff3366 with the red theme, else 333333)
     * and bold, and the other two in 777777 at normal weight; selectRecent and selectMax do the
     * same for their tabs.
     */
    private void selectSort() {
        boolean red = AppConfig.getIsRedTheme();
        mSortText.setTextColor(getResources().getColor(red ? R.color.color_ff3366 : R.color.color_333333));
        mSortText.setTypeface(Typeface.DEFAULT_BOLD);
        mRecentlyText.setTextColor(getResources().getColor(R.color.color_777777));
        mMaximumText.setTextColor(getResources().getColor(R.color.color_777777));
        mRecentlyText.setTypeface(Typeface.DEFAULT);
        mMaximumText.setTypeface(Typeface.DEFAULT);
    }

    private void selectRecent() {
        boolean red = AppConfig.getIsRedTheme();
        mRecentlyText.setTextColor(getResources().getColor(red ? R.color.color_ff3366 : R.color.color_333333));
        mRecentlyText.setTypeface(Typeface.DEFAULT_BOLD);
        mSortText.setTextColor(getResources().getColor(R.color.color_777777));
        mMaximumText.setTextColor(getResources().getColor(R.color.color_777777));
        mSortText.setTypeface(Typeface.DEFAULT);
        mMaximumText.setTypeface(Typeface.DEFAULT);
    }

    private void selectMax() {
        boolean red = AppConfig.getIsRedTheme();
        mMaximumText.setTextColor(getResources().getColor(red ? R.color.color_ff3366 : R.color.color_333333));
        mMaximumText.setTypeface(Typeface.DEFAULT_BOLD);
        mSortText.setTextColor(getResources().getColor(R.color.color_777777));
        mRecentlyText.setTextColor(getResources().getColor(R.color.color_777777));
        mSortText.setTypeface(Typeface.DEFAULT);
        mRecentlyText.setTypeface(Typeface.DEFAULT);
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // Initial load uses sort "1" with fixed paging values "5" and "0", without touching
        // mSortType or mLoadDataType; with mLoadDataType at 0 the reply replaces mList.
        mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), "1", "5", "0");
    }

    /**
     * Runs on the main thread when an event with this tag is posted and reloads with the same
     * fixed values as getNetData; skipped until the presenter exists.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_location")
    public void refreshLocation(String msg) {
        if (mPresenter != null) {
            mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), "1", "5", "0");
        }
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new DesignerListAdapter(getActivity(), mList);
        //recyclerView布局与适配器
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // pos is shifted down by one before indexing mList, so position 1 opens the first
                // designer; the designer id goes to the details screen as a string.
                DesignerListProtocol designerListProtocol = mList.get(pos - 1);
                if (designerListProtocol != null && getActivity() != null) {
                    DesignerDetailsActivity.start(getActivity(), String.valueOf(designerListProtocol.getDesignerId()));
                }
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh keeps the current amount of data: it asks for mList.size() rows from
                // "0", or PAGE_SIZE_INT when empty, and marks the reply to replace the list.
                int size = mList.isEmpty() ? CalvoroConstants.PAGE_SIZE_INT : mList.size();
                if (mPresenter != null) {
                    mLoadDataType = 2;
                    mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), mSortType, String.valueOf(size), "0");

                }
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for one page starting at the current size, so 20 rows shown gives
                // start "20"; mLoadDataType 1 makes the reply append.
                int size = mList.size();
                if (mPresenter != null) {
                    mLoadDataType = 1;
                    mPresenter.searchNearbyDesignerList(getActivity(), CalvoroUiKIt.getLocation(), mSortType, CalvoroConstants.PAGE_SIZE, String.valueOf(size));
                }
            }
        });
    }


    @Override
    protected DesignerListPresenter createPresenter() {
        return new DesignerListPresenter();
    }

    @Override
    public void searchNearbyDesignerList(List<DesignerListProtocol> protocol) {
        // Stops the refresh or load-more indicator before handling data; a null reply leaves mList
        // as it was.
        loadDataSuccess();
        refreshViewStatus(mXRecyclerView);
        if (protocol != null) {
            LogUtils.d("设计师列表数据源");
            if (mLoadDataType == 0 || mLoadDataType == 2) {
                mList.clear();
                mList.addAll(protocol);
            } else if (mLoadDataType == 1) {
                mList.addAll(protocol);
            }
        }
        //设置为没有更多了
        if (protocol == null || protocol.size() < CalvoroConstants.PAGE_SIZE_INT) {
            // Reached when the reply is null or holds fewer than PAGE_SIZE_INT rows, which is
            // taken as the last page, so load-more is turned off.
            mXRecyclerView.setNoMore(true);
        }
        // An empty list after merging shows the no-data view; the adapter is still notified so
        // cleared rows disappear.
        if (mList.isEmpty()) {
            loadDataNoData();
        }
        mAdapter.notifyDataSetChanged();
        // Back to 0 so a later reply with no type set, such as from getNetData, replaces the list.
        mLoadDataType = 0;
    }

    @Override
    public void userFavoriteDesignerList(boolean success, String msg, List<DesignerListProtocol> protocol) {

    }

    @Override
    public void searchNearbyDesignerListFail(String msg) {
        // On failure mList is kept, the indicator stops and the type resets to 0 before the
        // message is toasted and the failure view shown.
        refreshViewStatus(mXRecyclerView);
        mLoadDataType = 0;
        Tools.toast(msg);
        loadDataFail();
    }
}
