/*
 * Lists queue-number applications received from other users and lets the user agree to or reject
 * each one. Fetching follows the same pattern as the apply list: getNetData, refresh and load-more
 * call findMyReceiveQueue on NumeralTradePresenter, and mLoadDataType tells the callback whether
 * to replace or extend mList. Agreeing or rejecting stores the item id, asks for confirmation in a
 * newly built CommonDialog, then sends rankNumberApplyAgree or rankNumberApplyReject. On success
 * their callbacks toast the server message and fetch the list again. The apply-side callbacks are
 * empty here.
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
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.adapter.NumeralTradeReceiveAdapter;
import cn.calvoro.mine.presenter.NumeralTradePresenter;
import cn.calvoro.mine.view.NumeraTradeView;
import cn.calvoro.protocol.NumeralProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyReceiveFragment extends MVPFragment<NumeraTradeView, NumeralTradePresenter> implements NumeraTradeView {


    @BindView(R.id.rv_receive_list)
    XRecyclerView     mXRecyclerView;
    /**
     * The list is handed to the adapter and afterwards only changed in place, so
     * notifyDataSetChanged picks up each update.
     */
    private List<NumeralProtocol.DataEntity.NumeralTradeProtocol> mList = new ArrayList<>();
    private NumeralTradeReceiveAdapter                            mAdapter;
    private String                                                itemId;
    private CommonDialog                                          mCommonDialog;

    public static MyReceiveFragment newInstance() {
        Bundle args = new Bundle();
        MyReceiveFragment fragment = new MyReceiveFragment();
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
        mainView = inflater.inflate(R.layout.my_receive_fragment, container, false);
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
        // The first load asks for a full page from offset "0".
        mPresenter.findMyReceiveQueue(getActivity(), CalvoroConstants.PAGE_SIZE, "0");
    }

    @Override
    protected void initAdapter() {
        mList.clear();
        mAdapter = new NumeralTradeReceiveAdapter(getActivity(), mList);
        mXRecyclerView.setAdapter(mAdapter);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mLoadDataType = 2;
                mPresenter.findMyReceiveQueue(getActivity(), CalvoroConstants.PAGE_SIZE, "0");
            }

            @Override
            public void onLoadMore() {
                mLoadDataType = 1;
                // The offset is the current row count: with 30 rows loaded, the request starts at
                // "30".
                mPresenter.findMyReceiveQueue(getActivity(), CalvoroConstants.PAGE_SIZE, String.valueOf(mList.size()));

            }
        });
        mAdapter.setItemClick(new NumeralTradeReceiveAdapter.ItemClick() {
            // cancelApply does nothing on this screen; received applications can only be agreed to
            // or rejected.
            @Override
            public void cancelApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item) {

            }

            @Override
            public void agreeApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item) {

                // The id is stored in a field so that the confirm button, which runs later, sends
                // the id of the item this dialog was built for.
                itemId = item.id;
                // A new dialog is built on every tap and replaces the previous reference, so the
                // message always carries this item's amount. The message shows 90% of the offer,
                // matching the 10% fee named in the text: an amount of 100 shows "90.0". The %% in
                // the format prints a literal percent sign.
                mCommonDialog = new CommonDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage(String.format("同意后，对方的出价%s元(平台已扣除10%%手续费)将转入您的账户，同时和对方互换排号，确定同意吗?", String.valueOf(item.amount * 0.9)))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.rankNumberApplyAgree(getActivity(), itemId);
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
                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }
            }

            @Override
            public void rejectApply(NumeralProtocol.DataEntity.NumeralTradeProtocol item) {
                // The same pattern as agree: the id is captured before a new confirmation dialog
                // replaces mCommonDialog.
                itemId = item.id;
                mCommonDialog = new CommonDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("确定拒绝对方的排号申请吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mPresenter.rankNumberApplyReject(getActivity(), itemId);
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

                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }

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
     * 对应 rankNumberApplyReject 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param protocol
     */
    @Override
    public void rankNumberApplyReject(boolean isSuccess, String msg, NumeralProtocol protocol) {
        // This overload behaves the same as the two-argument rankNumberApplyReject below.
        Tools.toast(msg);
        if (isSuccess) {
            // The list is fetched again from "0", with the current row count as the page size.
            // mLoadDataType is normally 0 by now, so the reply replaces the list.
            mPresenter.findMyReceiveQueue(getActivity(), String.valueOf(mList.size()), "0");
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
        LogUtils.d("获取到的接手的排号申请");
        // The refresh or load-more indicator is ended before the result is handled.
        refreshViewStatus(mXRecyclerView);
        if (isSuccess) {
            // The success state is set before the payload is checked, so a reply with no list
            // still goes through the no-data check below.
            loadDataSuccess();

            if (protocol != null && protocol.data != null && protocol.data.list != null) {
                // 2: 刷新, 0: 首次加载, 1: 加载更多
                if (mLoadDataType == 2 || mLoadDataType == 0) {
                    mList.clear();
                    mList.addAll(protocol.data.list);
                } else if (mLoadDataType == 1) {
                    mList.addAll(protocol.data.list);

                }
            }
            // Unlike the apply list, this check runs for every load type. With a page size of 10,
            // a first load or refresh that returns 7 rows also turns load-more off, and so does a
            // missing list.
            if (null == protocol || null == protocol.data || null == protocol.data.list || protocol.data.list.size() < CalvoroConstants.PAGE_SIZE_INT) {
                mXRecyclerView.setNoMore(true);
            }
            mAdapter.notifyDataSetChanged();
            if (mList.isEmpty()) {
                loadDataNoData();
            }
            // The flag is reset after handling, so the next fetch that does not set it, such as
            // the one after a reject, replaces the list.
            mLoadDataType = 0;
        } else {
            // On failure mList and the adapter are left unchanged.
            loadDataFail();
        }

    }

    /**
     * 对应 rankNumberApplyAgree 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     */
    @Override
    public void rankNumberApplyAgree(boolean isSuccess, String msg) {
        Tools.toast(msg);
        if (isSuccess) {
            // The refresh indicator is shown while the list reloads after an agree.
            mXRecyclerView.setRefreshing(true);
            // The refresh flag makes the callback replace mList instead of appending to it.
            mLoadDataType = 2;
            // The page size is the current row count, requested from offset "0": with 12 rows
            // shown, 12 rows are requested again.
            mPresenter.findMyReceiveQueue(getActivity(), String.valueOf(mList.size()), "0");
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
        Tools.toast(msg);
        if (isSuccess) {
            // Unlike agree, this leaves mLoadDataType as it is. It is normally 0, which also makes
            // the reply replace the list.
            mPresenter.findMyReceiveQueue(getActivity(), String.valueOf(mList.size()), "0");
        }

    }

    /**
     * 对应 rankNumberApplyCancel 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     */
    @Override
    public void rankNumberApplyCancel(boolean isSuccess, String msg) {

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

    }
}
