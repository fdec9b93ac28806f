/*
 * Page shown once digital customisation has started for an order, with the title set to the
 * bidding-status text. Its back button posts an update-order-detail event and reopens the order
 * details for the static orderNo. The page acts as the view for an OrderDetailsPresenter: it
 * reacts only to order-detail results and closes itself when the order status is no longer "03".
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.order.OrderDetailsActivity;
import cn.calvoro.order.persenter.OrderDetailsPresenter;
import cn.calvoro.order.view.OrderDetailsView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;

import org.simple.eventbus.EventBus;

/**
 * Describe :数字化定制已经开始
 */

public class NumeralCustomStartFragment extends MVPFragment<OrderDetailsView, OrderDetailsPresenter> implements OrderDetailsView {

    public static NumeralCustomStartFragment newInstance() {
        Bundle args = new Bundle();
        NumeralCustomStartFragment fragment = new NumeralCustomStartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.numeral_start_custom_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the title and back handler after the activity exists, because both act on views
        // outside this fragment's own layout.
        setTopTitle("竞价状况");
        View iv_left_back = findId(R.id.iv_left_back);
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts an empty string under the update-order-detail tag so that subscribers
                // registered for that tag reload; this page does not close itself here.
                EventBus.getDefault().post("", "com.calvoro.update_order_detail");
                OrderDetailsActivity.start(getActivity(), CalvoroUiKIt.orderNo);
            }
        });
    }

    /**
     * Gives the MVP base a fresh OrderDetailsPresenter, which reports back through the
     * OrderDetailsView callbacks below.
     */
    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }


    /**
     * Results of confirming receipt have no effect on this page.
     */
    @Override
    public void confirmReceive(boolean isSuccess, String info) {

    }

    /**
     * Feedback results are not shown on this page either.
     */
    @Override
    public void getOrderFeedback(boolean isSuccess, String info, OrderFeedbackProtocol orderFeedbackProtocol) {

    }

    @Override
    public void getOrderDetailInfo(boolean isSuccess, OrderDetailsProtocol orderDetailsProtocol) {
        // Failed loads are ignored and the page stays open; only a successful result with a status
        // other than "03" removes it.
        if (isSuccess) {
            if (!orderDetailsProtocol.status.equals("03")){
                // 状态不是 03 时关闭当前页面
                mBaseActivity = (BaseActivity) getActivity();
                mBaseActivity.removeFragment();
            }
        }
    }

}
