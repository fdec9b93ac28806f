/*
 * Lists the user's own queue-number applications in an XRecyclerView and lets the user cancel any
 * of them. Loading goes through NumeralTradePresenter. getNetData does the first fetch, while
 * refresh and load-more set mLoadDataType before they fetch. findMyApplyQueue reads that flag to
 * replace or extend mList, then resets it to 0. Cancelling stores the item id, asks for
 * confirmation in a CommonDialog and calls rankNumberApplyCancel; that callback toasts the message
 * and fetches the list again. The receive-side NumeraTradeView callbacks are left empty here.
 */
package cn.calvoro.mine.fragment;

import android.content.DialogInterface;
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
import cn.calvoro.common.BaseRecyclerAdapter;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.adapter.NumeralTradeApplyAdapter;
import cn.calvoro.mine.presenter.NumeralTradePresenter;
import cn.calvoro.mine.view.NumeraTradeView;
import cn.calvoro.protocol.NumeralProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyApplyFragment extends MVPFragment<NumeraTradeView, NumeralTradePresenter> implements NumeraTradeView {


    @BindView(R.id.rv_apply_list)
    XRecyclerView    mXRecyclerView;

    // 适配器
    private NumeralTradeApplyAdapter mAdapter;

    // 数据集合
    private List<NumeralProtocol.DataEntity.NumeralTradeProtocol> mList    = new ArrayList<>();
    private String                                                itemId; // 当前item条目的id
    private CommonDialog mCommonDialog;//弹出对话框

    public static MyApplyFragment newInstance() {
        Bundle args = new Bundle();
        MyApplyFragment fragment = new MyApplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化布局
     *
     * @param inflater           Layout填充器
     * @param container          容器
     * @param savedInstanceState 保存的数据
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.my_apply_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // The first load passes empty strings for both page size and offset. Refresh and load-more
        // instead send PAGE_SIZE with an offset.
        mPresenter.findMyApplyQueue(getActivity(), "", "");
    }

    @Override
    protected void initAdapter() {
        // Clearing the list drops entries from any earlier run. mList is handed to the adapter
        // below and is afterwards only changed in place, never reassigned, with each change
        // followed by notifyDataSetChanged.
        mList.clear();
        mAdapter = new NumeralTradeApplyAdapter(getActivity(), mList);
        mAdapter.setItemClick(new NumeralTradeApplyAdapter.ItemClick() {
            @Override
            public void cancelApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item) {
                LogUtils.d("点击取消排号申请---------------");
                // The id is kept in a field because the dialog is built once and reused. Its
                // confirm button reads itemId when clicked, so it cancels the item tapped most
                // recently, not the one that first created the dialog.
                itemId = item.id;
                // The dialog is built lazily on the first cancel tap and reused for every later
                // one.
                if(mCommonDialog == null) {
                    mCommonDialog = new CommonDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("确定取消这条排号申请吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mPresenter.rankNumberApplyCancel(getActivity(), itemId);
                                    mCommonDialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new
                                    DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            mCommonDialog.dismiss();
                                        }
                                    }).create();
                }
                // This check keeps a second show from stacking on a dialog that is already open.
                if(!mCommonDialog.isShowing()){
                    mCommonDialog.show();
                }
            }
        });
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = 2;
                // Refresh asks for the first page, at offset "0".
                mPresenter.findMyApplyQueue(getActivity(), CalvoroConstants.PAGE_SIZE, "0");
            }

            @Override
            public void onLoadMore() {
                mLoadDataType = 1;
                // The offset is the number of rows already loaded: with 20 rows shown, the next
                // page starts at "20".
                mPresenter.findMyApplyQueue(getActivity(), CalvoroConstants.PAGE_SIZE, String.valueOf(mList.size()));

            }
        });
    }

    /**
     * v层的代理人去创建相对应的P层
     *
     * @return p层或是其子类
     */
    @Override
    protected NumeralTradePresenter createPresenter() {
        return new NumeralTradePresenter();
    }


    /**
     * 对应 findMyApplyQueue 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param protocol
     */
    @Override
    public void findMyApplyQueue(boolean isSuccess, String msg, NumeralProtocol protocol) {
        // The refresh or load-more indicator is stopped before branching, so it ends on success
        // and on failure alike.
        refreshViewStatus(mXRecyclerView);
        if (isSuccess) {
            if (protocol != null && protocol.data != null) {
                loadDataSuccess();
                // 2: 刷新, 0: 首次加载, 1: 加载更多
                if (mLoadDataType == 2 || mLoadDataType == 0) {
                    mList.clear();
                    mList.addAll(protocol.data.list);
                } else if (mLoadDataType == 1) {
                    mList.addAll(protocol.data.list);
                    // A page shorter than PAGE_SIZE_INT is treated as the last one and turns
                    // load-more off. Refresh and first load skip this check.
                    if (protocol.data.list.size() < CalvoroConstants.PAGE_SIZE_INT) {
                        mXRecyclerView.setNoMore(true);
                    }
                }
                // The flag is reset so that a fetch not started by refresh or load-more, such as
                // the one after a cancel, replaces the list.
                mLoadDataType = 0;
                mAdapter.notifyDataSetChanged();
            } else {
                // When the reply has no data object, the list is left as it is and load-more is
                // turned off.
                mXRecyclerView.setNoMore(true);
            }
            // This check also runs after a null-data reply, so an empty list still shows the
            // no-data state.
            if (mList.isEmpty()) {
                loadDataNoData();
            }
        } else {
            // On a failed fetch msg is not shown; only the failure state is.
            loadDataFail();
        }

    }

    /**
     * 对应 findMyReceiveQueue 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param protocol
     */
    @Override
    public void findMyReceiveQueue(boolean isSuccess, String msg, NumeralProtocol protocol) {

    }

    /**
     * 对应 rankNumberApplyAgree 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     */
    @Override
    public void rankNumberApplyAgree(boolean isSuccess, String msg) {

    }

    /**
     * 对应 rankNumberApplyReject 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param protocol
     */
    @Override
    public void rankNumberApplyReject(boolean isSuccess, String msg, NumeralProtocol protocol) {



    }

    /**
     * 对应 rankNumberApplyCancel 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     */
    @Override
    public void rankNumberApplyCancel(boolean isSuccess, String msg) {
        // The server message is toasted on success and on failure alike.
        Tools.toast(msg);
        if(isSuccess){
            // The list is fetched again from offset "0", with the current row count as the page
            // size. For example, 15 rows shown gives a request for 15 rows from 0. mLoadDataType
            // is normally 0 by now, so the reply replaces the list.
            mPresenter.findMyApplyQueue(getActivity(),String.valueOf(mList.size()),"0");
        }
    }

    /**
     * 对应 rankNumberApplyReject 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     */
    @Override
    public void rankNumberApplyReject(boolean isSuccess, String msg) {

    }
}
