/*
 * Shows the result page after an order is paid, filled from an OrderPaySuccessProtocol passed in
 * the starting intent. start puts the protocol under IntentConstants.OrderPaySuccessProtocol, and
 * parseIntent reads it back under the same key into mProtocol. updateView then copies its order
 * number, designer, category, store and queue number into the text views. An optional top_title
 * string extra sets the title and decides whether the tailoring and arranging rows and the cutting
 * button are shown. The back icon closes the page, and the cutting button opens the queue details
 * for the order.
 */
package cn.calvoro.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.AppConfig;
import cn.calvoro.BaseActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.mine.QueueDetailsActivity;
import cn.calvoro.protocol.OrderPaySuccessProtocol;

@ContentView(R.layout.activity_pay_resuit)
public class PayAndSubscribeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null when the intent carries no protocol; updateView then leaves the text views as laid out.
     */
    private OrderPaySuccessProtocol mProtocol;

    @BindView(R.id.iv_left_back)
    ImageView mIvLeftBack;
    @BindView(R.id.tv_sort_number)
    TextView tvSortNumber;
    @BindView(R.id.rl_tailoring)
    RelativeLayout mTailoringRl;
    @BindView(R.id.rl_arranging)
    RelativeLayout mArrangingRl;
    @BindView(R.id.rl_order_info)
    RelativeLayout mRlOrderInfo;
    @BindView(R.id.rl_designer)
    RelativeLayout mRlDesigner;
    @BindView(R.id.rl_address)
    RelativeLayout mRlAddress;
    @BindView(R.id.iv_yet_pay)
    ImageView mIvYetPay;
    @BindView(R.id.tv_yet_pay)
    TextView mTvYetPay;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_designer)
    TextView mTvDesigner;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_custom_clothing)
    TextView mTvCustomClothing;
    @BindView(R.id.tv_current_numeral)
    TextView mTvCurrentNumeral;
    @BindView(R.id.btn_cutting)
    Button mCuttingBtn;
    private String mTopTitle;

    public static void start(Context context, OrderPaySuccessProtocol protocol) {
        Intent starter = new Intent(context, PayAndSubscribeActivity.class);
        starter.putExtra(IntentConstants.OrderPaySuccessProtocol, protocol);
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // The close icon image is picked from the theme flag: the red variant when the red theme
        // is on, the black one otherwise.
        mIvLeftBack.setImageResource(AppConfig.getIsRedTheme() ? R.mipmap.ic_close_pay_red : R.mipmap
                .ic_close_pay_black);
    }

    @Override
    protected void updateView() {
        super.updateView();
        if (mProtocol != null) {
            mTvOrderNumber.setText(String.format("订单编号：%s", mProtocol.orderNo));
            mTvDesigner.setText(mProtocol.designerName);
            mTvCustomClothing.setText(mProtocol.categoryName);
            mTvAddress.setText(mProtocol.storeName);
            mTvCurrentNumeral.setText(mProtocol.orderRankNo);
            // The queue line is shown only for a non-empty rank; for example, rank "12" gives
            // "您的排队号码为12" (your queue number is 12). An empty rank hides the line but still sets
            // the empty text on mTvCurrentNumeral.
            if (!TextUtils.isEmpty(mProtocol.orderRankNo)) {
                tvSortNumber.setText(String.format("您的排队号码为%s", mProtocol.orderRankNo));
            } else {
                tvSortNumber.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getIntent() != null) {
            mProtocol = (OrderPaySuccessProtocol) getIntent().getSerializableExtra(IntentConstants
                    .OrderPaySuccessProtocol);

        }
    }

    @Override
    protected void initView() {
        super.initView();
        setTopTitle("支付成功");
        setTopLeftImg(0);//隐藏左边返回按钮
        setTopRightImg(0);//隐藏右边确定按钮
        mCuttingBtn.setOnClickListener(this);
        mIvLeftBack.setOnClickListener(this);
        // start adds no top_title extra, so a page opened through it keeps the default title and
        // the layout's own visibility; any title other than the payment-success text hides the two
        // rows and the cutting button.
        if (null != getIntent().getStringExtra("top_title")) {
            mTopTitle = getIntent().getStringExtra("top_title");
            if ("支付成功".equals(mTopTitle)) {
                setTopTitle(mTopTitle);
                mTailoringRl.setVisibility(View.VISIBLE);
                mArrangingRl.setVisibility(View.VISIBLE);
                mCuttingBtn.setVisibility(View.VISIBLE);
            } else {
                mTailoringRl.setVisibility(View.GONE);
                mArrangingRl.setVisibility(View.GONE);
                mCuttingBtn.setVisibility(View.GONE);
                setTopTitle(mTopTitle);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.btn_cutting:
                // Passes only the order number on, then finishes this page so that going back from
                // the queue details skips it.
                QueueDetailsActivity.start(PayAndSubscribeActivity.this, mProtocol.orderNo);
                finish();
                break;
        }
    }
}
