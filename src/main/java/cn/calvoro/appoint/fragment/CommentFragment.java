/*
 * Lists a designer's feedback in an XRecyclerView, using the designer id from the fragment
 * arguments and fetching data through CommentPresenter. The first load, pull-to-refresh and
 * load-more all call the presenter's findDesignerFeedbackList, and each answer returns through the
 * CommentView callback of the same name. mLoadDataType records which kind of request is pending,
 * so the callback knows whether to replace or append; it is reset to 0 after every answer. Tapping
 * a comment's picture opens BlackLookImageActivity on that comment's pictures at the tapped index.
 */
package cn.calvoro.appoint.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.apdpter.CommentListAdapter;
import cn.calvoro.appoint.BlackLookImageActivity;
import cn.calvoro.appoint.presenter.CommentPresenter;
import cn.calvoro.appoint.view.CommentView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.CommentListProtocol;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：评论列表界面
 */
public class CommentFragment extends MVPFragment<CommentView, CommentPresenter> implements CommentView {

    @BindView(R.id.rv_comment_list)
    XRecyclerView mXRecyclerView;
    private CommentListAdapter mAdapter;
    private List<CommentListProtocol.ListEntity> mList = new ArrayList<>();
    private String mDesignerId;
    private CommentListProtocol mProtocol;

    public static CommentFragment newInstance(String designerId) {
        Bundle args = new Bundle();
        args.putString("designer_id", designerId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.comment_list_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mDesignerId = getArguments().getString("designer_id");
        }
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // Without a designer id no request is made and the list stays as it is.
        if (!TextUtils.isEmpty(mDesignerId)) {
            // The first load asks for 5 entries from offset 0; onLoadMore passes its arguments in
            // the same order, count then offset.
            mPresenter.findDesignerFeedbackList(getActivity(), mDesignerId, "5", "0");
        } else {
            LogUtils.d("mdesigner is null  exception");
        }
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new CommentListAdapter(getActivity(), mList);
        mAdapter.mCommentImgInterface = new CommentListAdapter.CommentImgInterface() {
            @Override
            public void commentImgClick(CommentListProtocol.ListEntity mListEntity,int position) {
                BlackLookImageActivity.start(getActivity(), mListEntity.getPictureList(), position);
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mXRecyclerView.setRefreshProgressStyle(21);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLayoutManager(linearLayoutManager);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = 2;
                // A refresh re-reads from offset 0 as many entries as are already shown, so 15
                // loaded items request "15" and the list keeps its length. An empty list asks for
                // one PAGE_SIZE.
                mPresenter.findDesignerFeedbackList(getActivity(), mDesignerId, mList.size() != 0 ? String.valueOf(mList.size()) : CalvoroConstants.PAGE_SIZE, "0");
            }

            @Override
            public void onLoadMore() {
                mLoadDataType = 1;
                // Loads the next page starting after the entries already held, e.g. offset "10"
                // when 10 are shown.
                mPresenter.findDesignerFeedbackList(getActivity(), mDesignerId, CalvoroConstants.PAGE_SIZE, String.valueOf(mList.size()));
            }
        });
    }

    @Override
    public void findDesignerFeedbackList(boolean flag, String msg, CommentListProtocol protocol) {
        // Runs for every answer, successful or not, before the result is handled.
        refreshViewStatus(mXRecyclerView);
        if (flag) {
            loadDataSuccess();
            if (protocol != null) {
                LogUtils.d("评论列表数据源");
                LogUtils.d(protocol.toString());
                mProtocol = protocol;
                // Type 0 (first load) and type 2 (refresh) replace the list, while type 1 (load
                // more) appends. mList is the adapter's own list, so it is changed in place rather
                // than reassigned.
                if (mLoadDataType == 2 || mLoadDataType == 0) {
                    mList.clear();
                    mList.addAll(protocol.getList());
                } else if (mLoadDataType == 1) {
                    mList.addAll(protocol.getList());
                }
                // An empty result shows the no-data state, and the adapter is still notified so
                // stale rows disappear.
                if (mList.isEmpty()) {
                    loadDataNoData();
                }
                mAdapter.notifyDataSetChanged();
            } else {
                loadDataFail();
            }
        } else {
            loadDataFail();
        }
        // A missing page, or one with fewer entries than PAGE_SIZE_INT, switches load-more off.
        if (protocol == null || protocol.getList() == null || protocol.getList().size() < CalvoroConstants.PAGE_SIZE_INT) {
            mXRecyclerView.setNoMore(true);
        }
        // Reset so that a later answer not tied to a refresh or load-more is treated as a full
        // reload.
        mLoadDataType = 0;

    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

}
