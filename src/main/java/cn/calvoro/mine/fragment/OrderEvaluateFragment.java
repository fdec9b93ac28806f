/*
 * Confirmation page shown after an order evaluation succeeds. It sets the host's title and a close
 * icon, and its back button posts an update-order-detail event, opens the order details for the
 * static orderNo and then finishes the current activity.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.order.OrderDetailsActivity;

import org.simple.eventbus.EventBus;

public class OrderEvaluateFragment extends BaseFragment {

    public static OrderEvaluateFragment newInstance() {
        Bundle args = new Bundle();
        OrderEvaluateFragment fragment = new OrderEvaluateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.evaluate_success_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must extend BaseActivity for this cast and the top-bar calls below.
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.setTopTitle("评论成功");
        mBaseActivity.setLeftCloseImg();
        // Looks the back view up in the activity's layout, not in this fragment's, so the host
        // must contain iv_left_back or the listener call below fails.
        View iv_left_back = getActivity().findViewById(R.id.iv_left_back);
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("", "com.calvoro.update_order_detail");
                OrderDetailsActivity.start(getActivity(), CalvoroUiKIt.orderNo);
                // Finishes the host after starting the details screen, so pressing back from the
                // details does not return to this confirmation page.
                getActivity().finish();

            }
        });
    }
}
