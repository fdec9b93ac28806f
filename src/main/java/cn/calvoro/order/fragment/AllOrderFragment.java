/*
 * Shows one tab's list of customer orders. The orders are fetched page by page through
 * OrderItemPresenter and displayed in an XRecyclerView that supports pull-to-refresh and
 * load-more. The order type passed to newInstance is kept in the arguments, read back in
 * parseIntent and sent with every list request. Each request sets mLoadDataType, which
 * findCustomerOrderList uses to either replace or append the results before resetting it to 0.
 * Taps on an item are routed by status to payment, details, evaluation or a confirm-receipt
 * dialog. A successful receipt confirmation posts EventBus messages that make fragments of
 * matching types reload.
 */
package cn.calvoro.order.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPLazyFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.PublishEvaluateActivity;
import cn.calvoro.order.OrderDetailsActivity;
import cn.calvoro.order.OrderPayActivity;
import cn.calvoro.order.adaper.AllOrderAdapter;
import cn.calvoro.order.persenter.OrderItemPresenter;
import cn.calvoro.order.view.OrderView;
import cn.calvoro.protocol.OrderItemBeanProtocol;
import cn.calvoro.protocol.OrderItemProtocol;
import cn.calvoro.widget.CommonDialog;

import com.apkfuns.logutils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AllOrderFragment extends MVPLazyFragment<OrderView, OrderItemPresenter> implements AllOrderAdapter.OrderItemStatus, OrderView {

    @BindView(R.id.rv_all_order)
    XRecyclerView mXRecyclerView;

    private CommonDialog mCommonDialog;
    private String confimeOrderNo;
    private boolean isPrepared;
    private boolean mHasLoadedOnce;
    private String type;
    private AllOrderAdapter mAdapter;
    private List<OrderItemBeanProtocol> mList = new ArrayList<>();

    /**
     * Stores the type under "order_type", the same key parseIntent reads, so the value travels
     * with the fragment's arguments when the framework recreates it.
     */
    public static AllOrderFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("order_type", type);
        AllOrderFragment fragment = new AllOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_all_order, container, false);
        // Binding here fills mXRecyclerView, which initAdapter relies on; the returned Unbinder is
        // kept in mUnbinder, a field of the base class.
        mUnbinder = ButterKnife.bind(this, mainView);
        return getLoadDataView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host activity is a BaseActivity; any other host throws
        // ClassCastException here.
        mBaseActivity = (BaseActivity) getActivity();
        isPrepared = true;
        mHasLoadedOnce = false;
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            // When no arguments were set, type stays null.
            type = getArguments().getString("order_type");
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // Offset "0" asks for the first page, and mLoadDataType is left unchanged, so after an
        // ordinary load the response replaces the list rather than extending it.
        mPresenter.findCustomerOrderList(getActivity(), type, CalvoroConstants.ORDER_PAGE_SIZE, "0");
    }

    /**
     * Runs on the main thread for any String posted with this tag. The message carries an order
     * type, and only the fragment whose type equals it reloads its first page; for example, when
     * confirmReceive posts "4", the fragment created with "4" reloads.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_order_list")
    public void refresh(String msg) {
        LogUtils.d("收到刷新订单的msg-----");
        if (type.equals(msg)) {
            mPresenter.findCustomerOrderList(getActivity(), type, CalvoroConstants.ORDER_PAGE_SIZE, "0");
        }
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        mAdapter = new AllOrderAdapter(getActivity(), mList);
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOrderItemResult(this);
        // Tapping the empty placeholder retries the initial load.
        View emptyView = mainView.findViewById(R.id.no_order_layout);
        mXRecyclerView.setEmptyView(emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNetData();
            }
        });

        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //设置加载数据类型：刷新
                mLoadDataType = 2;
                // Refresh restarts at offset "0", and the response handler sees type 2 and
                // replaces the list.
                mPresenter.findCustomerOrderList(getActivity(), type, CalvoroConstants.PAGE_SIZE, "0");
            }

            @Override
            public void onLoadMore() {
                //设置加载数据类型：加载更多
                mLoadDataType = 1;
                // The offset is the number of orders already shown: with 20 loaded, the next
                // request starts from "20" and the result is appended.
                mPresenter.findCustomerOrderList(getActivity(), type, CalvoroConstants.ORDER_PAGE_SIZE, String.valueOf(mList.size()));
            }
        });

    }

    @Override
    public void orderItemResult(OrderItemBeanProtocol item) {
        // Taps can arrive after the fragment has detached, and without an activity nothing can be
        // started.
        if (getActivity() == null) return;
        /*******
         * 订单状态：
         * 01待支付
         * 02已支付(排队中)
         * 03已支付(制作中)
         * 04待收货
         * 05待评价
         * 06已评价
         * 07已退款
         * 08订单取消
         */
        switch (item.status) {
            // A status outside "01" to "08" matches no case, so the tap does nothing.
            case "01":
                OrderPayActivity.start(getActivity(), item.orderNo);
                break;
            case "02":
                OrderDetailsActivity.start(getActivity(), item.orderNo);
                break;
            case "03":
                OrderDetailsActivity.start(getActivity(), item.orderNo);
                break;
            case "04":
                // The dialog and its listeners are built only once and then reused. For that
                // reason the order number is kept in a field that the positive button reads at
                // click time; a captured local would keep the first order's number.
                confimeOrderNo = item.orderNo;
                if (mCommonDialog == null) {
                    mCommonDialog = new CommonDialog.Builder(getActivity()).setTitle("提示：").setMessage("是否确认收货?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mPresenter.confirmReceive(getActivity(), confimeOrderNo);
                                    mCommonDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    mCommonDialog.dismiss();
                                }
                            }).create();
                }
                // Skips show() when the dialog is already visible, so a repeated tap does not show
                // it twice.
                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }
                break;
            case "05":
                PublishEvaluateActivity.start(getActivity(), item.orderNo);
                break;
            case "06":
                OrderDetailsActivity.start(getActivity(), item.orderNo);
                break;
            case "07":
                OrderDetailsActivity.start(getActivity(), item.orderNo);
                break;
            case "08":
                // 订单取消
                OrderDetailsActivity.start(getActivity(), item.orderNo);
                break;
        }
    }

    @Override
    public void findCustomerOrderList(boolean flag, OrderItemProtocol orderItemProtocol) {
        // Responses that come back after the fragment has detached are dropped before any view is
        // touched.
        if (getActivity() == null) return;
        refreshViewStatus(mXRecyclerView);
        if (flag) {
            loadDataSuccess();
            if (orderItemProtocol != null) {
                LogUtils.d("全部订单列表数据源");
                // 2：刷新，0：普通加载，1：加载更多
                if (mLoadDataType == 2 || mLoadDataType == 0) {
                    mList.clear();
                    if (orderItemProtocol.getList() != null) mList.addAll(orderItemProtocol.getList());
                } else if (mLoadDataType == 1) {
                    if (orderItemProtocol.getList() != null) mList.addAll(orderItemProtocol.getList());
                }
                LogUtils.d("全部订单列表数据源" + mList.size());
                LogUtils.d(mList);
                if (mXRecyclerView != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
            //没有更多的数据
            if (orderItemProtocol == null || orderItemProtocol.getList() == null || orderItemProtocol.getList().size() < CalvoroConstants.PAGE_SIZE_INT) {
                // A missing list or a page shorter than PAGE_SIZE_INT is treated as the last page,
                // so load-more is switched off.
                if (mXRecyclerView != null) {
                    mXRecyclerView.setNoMore(true);
                }
            }
        } else {
            loadDataFail();
        }
        // Resetting to 0 after every response, success or failure, means the next request not
        // started by pull-to-refresh or load-more replaces the list.
        mLoadDataType = 0;
    }

    @Override
    protected OrderItemPresenter createPresenter() {
        return new OrderItemPresenter();
    }

    @Override
    public void confirmReceive(boolean flag, String protocol) {
        if (flag) {
            // Each post reaches every refresh subscriber: fragments whose type is "3", "0" or "4"
            // reload their first page, and the "4" on the page tag goes to whatever listens for
            // that tag.
            EventBus.getDefault().post("3", "com.calvoro.update_order_list");
            EventBus.getDefault().post("4", "com.calvoro.update_order_page");
            EventBus.getDefault().post("0", "com.calvoro.update_order_list");
            EventBus.getDefault().post("4", "com.calvoro.update_order_list");
        }
    }
}
