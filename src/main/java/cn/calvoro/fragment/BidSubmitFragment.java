/*
 * Shows a read-only bid summary: the user's price and queue number, each in an included
 * label/value row, plus a cancel icon that asks the host activity to remove this fragment.
 * newInstance puts the amount and queue number in the arguments. parseIntent copies them into
 * fields, and initView reads those fields, so parseIntent has to run before initView.
 */
package cn.calvoro.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.IntentConstants;

public class BidSubmitFragment extends BaseFragment implements View.OnClickListener {

    private String mQueueSort;
    private String mAmount;
    TextView tvMyPrice;
    TextView tvQueueSort;
    ImageView ivCancel;

    /**
     * Both values travel as strings under the IntentConstants keys that parseIntent reads back.
     */
    public static BidSubmitFragment newInstance(String amount, String queueSort) {
        Bundle args = new Bundle();
        args.putString(IntentConstants.amount, amount);
        args.putString(IntentConstants.queue_sort, queueSort);
        BidSubmitFragment fragment = new BidSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering this fragment as the root's click listener makes the root clickable. Taps on
        // its empty area are then handled here instead of reaching views beneath it.
        mainView = inflater.inflate(R.layout.bid_submit_layout, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        mainView.setOnClickListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mBaseActivity = (BaseActivity) getActivity();
        init();

        showKeyboard(false);
        ObjectAnimator.ofFloat(findId(R.id.bk_view), "alpha", 0f, 0.5f);

    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Without arguments both fields stay null, and initView then shows "null元" for the price,
        // because Java string concatenation renders null as text.
        if (getArguments() != null) {
            mQueueSort = getArguments().getString(IntentConstants.queue_sort);
            mAmount = getArguments().getString(IntentConstants.amount);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // The amount gets the "元" suffix; for example, "300" shows as "300元".
        tvMyPrice = setItemView(R.id.include_my_bid, "我的出价：", mAmount + "元");
        tvMyPrice.setTextColor(getResources().getColor(R.color.color_333333));
        tvQueueSort = setItemView(R.id.include_bidding_numeral, "竞拍排号：", mQueueSort);
        tvQueueSort.setTextColor(getResources().getColor(R.color.color_333333));
        ivCancel = (ImageView) findId(R.id.iv_cancel_bid);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the case where the host activity was never set.
                if(mBaseActivity !=null){
                    mBaseActivity.removeFragment();
                }
            }
        });
    }

    /**
     * Finds the included row by id, writes the label into tv_text_base1 and the value into
     * tv_text_base2, and returns the value view so the caller can restyle it.
     */
    public TextView setItemView(int inLayoutId, String tvText1, String tvText2) {
        View view = mainView.findViewById(inLayoutId);
        TextView text1 = (TextView) view.findViewById(R.id.tv_text_base1);
        text1.setText(tvText1);
        TextView text2 = (TextView) view.findViewById(R.id.tv_text_base2);
        text2.setText(tvText2);
        return text2;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
