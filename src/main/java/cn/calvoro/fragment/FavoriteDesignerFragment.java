/*
 * Shows the user's favourite designers in a pull-to-refresh, load-more list and opens a designer's
 * details page when a row is tapped. Every fetch goes through the presenter's
 * userFavoriteDesignerList, and its result comes back to the view method of the same name. The
 * shared field mLoadDataType is set just before each request, and the callback reads it to decide
 * whether to replace or extend mList. It is reset to 0 only after a successful callback. An
 * event-bus message triggers a full reload from offset zero.
 */
package cn.calvoro.fragment;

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
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.apdpter.DesignerListAdapter;
import cn.calvoro.appoint.DesignerDetailsActivity;
import cn.calvoro.appoint.presenter.DesignerListPresenter;
import cn.calvoro.appoint.view.DesignerView;
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.DesignerListProtocol;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FavoriteDesignerFragment extends MVPFragment<DesignerView, DesignerListPresenter> implements DesignerView {

    /**
     * The arguments bundle is empty, so every instance starts the same way.
     */
    public static FavoriteDesignerFragment newInstance() {

        Bundle args = new Bundle();

        FavoriteDesignerFragment fragment = new FavoriteDesignerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.xrv_designer_list)
    public XRecyclerView mXRecyclerView;
    private List<DesignerListProtocol> mList = new ArrayList<>();
    private DesignerListAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.favorite_designer_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    /**
     * Runs after onCreateView has bound mXRecyclerView, so init sees the bound view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // The initial request uses a page size of "5" and offset "0", not
        // CalvoroConstants.PAGE_SIZE as refresh and load-more do.
        mPresenter.userFavoriteDesignerList(getActivity(), CalvoroUiKIt.getLocation(), "5", "0");
    }

    /**
     * Runs on the main thread for events posted with this tag. The message text is ignored. Type 0
     * makes the callback replace the whole list.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.favorite.list")
    public void refreshFavorite(String msg) {
        mLoadDataType = 0;
        mPresenter.userFavoriteDesignerList(getActivity(), CalvoroUiKIt.getLocation(), "5", "0");
    }

    @Override
    protected void initAdapter() {
        mList.clear();
        // The adapter holds the same mList instance, so later clear or addAll calls followed by
        // notifyDataSetChanged update the rows in place.
        mAdapter = new DesignerListAdapter(getActivity(), mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                // positions are shifted by one for the refresh header
                DesignerListProtocol protocol = mList.get(pos - 1);
                // Skips the call when the row's entry is null or the fragment is no longer
                // attached to an activity.
                if (protocol != null && getActivity() != null) {
                    DesignerDetailsActivity.start(getActivity(), String.valueOf(protocol.getDesignerId()));
                }
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = 2;
                mPresenter.userFavoriteDesignerList(getActivity(), CalvoroUiKIt.getLocation(), CalvoroConstants.PAGE_SIZE, "0");
            }

            @Override
            public void onLoadMore() {
                mLoadDataType = 1;
                // The offset is the number of items already loaded. For example, with 10 rows
                // shown, the next page is requested from offset "10".
                mPresenter.userFavoriteDesignerList(getActivity(), CalvoroUiKIt.getLocation(), CalvoroConstants.PAGE_SIZE, String.valueOf(mList.size()));
            }
        });
    }

    @Override
    public void searchNearbyDesignerList(List<DesignerListProtocol> protocol) {

    }

    @Override
    public void userFavoriteDesignerList(boolean isSuccess, String msg, List<DesignerListProtocol> protocol) {
        refreshViewStatus(mXRecyclerView);
        if (isSuccess) {
            loadDataSuccess();
            if (protocol != null) {
                LogUtils.d("设计师列表数据源");
                //网络请求的数据
                if (mLoadDataType == 0 || mLoadDataType == 2) {
                    mList.clear();
                    mList.addAll(protocol);
                } else if (mLoadDataType == 1) {
                    mList.addAll(protocol);
                }
                mAdapter.notifyDataSetChanged();
            }

            if (mList.isEmpty()) {
                loadDataNoData();
            }

            // A short or null page ends paging. For example, with a page size of 10, a reply of 4
            // items turns off load-more.
            if (protocol == null || protocol.size() < CalvoroConstants.PAGE_SIZE_INT) {
                mXRecyclerView.setNoMore(true);
            }

            mLoadDataType = 0;
        } else {
            // mLoadDataType is not reset on failure, so it keeps the value from the failed
            // request.
            loadDataFail();
        }
    }

    /**
     * On this error path only the list's refresh state is updated, and no data is changed.
     */
    @Override
    public void searchNearbyDesignerListFail(String msg) {
        refreshViewStatus(mXRecyclerView);
    }

    @Override
    protected DesignerListPresenter createPresenter() {
        return new DesignerListPresenter();
    }
}
