/*
 * Shows the details of one order, identified by an order number passed in the launching Intent,
 * and the actions allowed in the order's current status. parseIntent stores the number, and
 * initData then sends two requests through the presenter: one for the order details and one for
 * its evaluation. getOrderDetailInfo keeps the returned protocol, starts a separate express lookup
 * when the status is "04", and calls updateView. updateView fills the info rows and sets the
 * bottom button's text and state from the status code. onClick later branches on that same button
 * text and status, so the two methods must stay in step.
 */
package cn.calvoro.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.appoint.BlackLookImageActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.OrderGuideActivity;
import cn.calvoro.mine.QueueDetailsActivity;
import cn.calvoro.mine.view.EvaluateView;
import cn.calvoro.order.adaper.LogisticsInfoAdapter;
import cn.calvoro.order.persenter.ExpressPresenter;
import cn.calvoro.order.persenter.OrderDetailsPresenter;
import cn.calvoro.order.view.ExpressView;
import cn.calvoro.order.view.OrderDetailsView;
import cn.calvoro.protocol.ExpressProtocol;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;
import cn.calvoro.utils.AnimViewUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.ViewUtils;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.CustomListView;
import cn.calvoro.widget.view.ObservableScrollView;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 订单详情界面
 */

@ContentView(R.layout.order_details_layout)
public class NewOrderDetailsActivity extends MVPActivity<OrderDetailsView, OrderDetailsPresenter> implements ExpressView, OrderDetailsView, ObservableScrollView.ScrollViewListener, EvaluateView {

    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;
    @BindView(R.id.iv_dress_photo)
    ImageView mDressPhotoImage;
    @BindView(R.id.btn_once_pay)
    Button mBtnOncePay;
    @BindView(R.id.iv_right_menu)
    ImageView mRightMenuImage;
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.tv_waybill_number)
    TextView mTvWaybillNumber;
    @BindView(R.id.tv_express)
    TextView mTvExpress;
    @BindView(R.id.pb_order)
    ProgressBar mPbOrder;
    @BindView(R.id.tv_order_numeral)
    TextView mTvOrderNumeral;
    @BindView(R.id.tv_dress_type)
    TextView mDressTypeText;
    @BindView(R.id.tv_dress_price)
    TextView mDressPriceText;
    @BindView(R.id.tv_order_rental)
    TextView mTvOrderRental;
    @BindView(R.id.rl_order_state)
    RelativeLayout mRlOrderState;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    @BindView(R.id.tv_order_numeral_label)
    TextView mTvOrderNumeralLabel;
    @BindView(R.id.osv_order_details)
    ObservableScrollView mOrderScroll;
    @BindView(R.id.lv_logistics_track)
    CustomListView mLogisticsTrackList;
    @BindView(R.id.ll_logistics)
    LinearLayout mllLogistics;
    @BindView(R.id.ll_express_content)
    LinearLayout llExpressContent;
    @BindView(R.id.tv_no_express)
    TextView tvNoExpress;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgressLayout;

    /**
     * Read from the "order_details" extra in parseIntent and passed to every presenter request, to
     * the queue screen and to the confirm-receipt call; it stays null when the Intent has no such
     * extra.
     */
    private String mOrderNo;
    /**
     * Latest detail result; null until getOrderDetailInfo runs or when the request returned
     * nothing, and onClick skips every status branch while it is null.
     */
    private OrderDetailsProtocol mOrderDetailsProtocol;
    /**
     * Created only when the loaded order has status "04", and attached to this activity as its
     * ExpressView.
     */
    private ExpressPresenter mExpressPresenter;
    /**
     * Assigned only by a successful express response; updateView copies its waybill number and
     * company into the header when it is set.
     */
    private ExpressProtocol mExpressProtocol;
    /**
     * Overwritten by each setLayoutItem call, so after updateView they point at the views of
     * whichever row was filled last.
     */
    TextView mTextBase1, mTextBase2;
    private LogisticsInfoAdapter mAdapter;
    /**
     * Backing data for mAdapter; getOrderExpress appends the tracking entries and then notifies
     * the adapter.
     */
    private List<ExpressProtocol.DataEntity> mList = new ArrayList<>();
    /**
     * Confirm-receipt dialog, built on the first click in status "04" and reused for later clicks.
     */
    private CommonDialog mCommonDialog;

    /**
     * Puts the order number under the key "order_details", which parseIntent reads back, and
     * starts this activity from the given context.
     */
    public static void start(Context context, String orderNo) {
        Intent intent = new Intent(context, NewOrderDetailsActivity.class);
        intent.putExtra("order_details", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it dereferences mOrderScroll, which must already be
        // bound at that point.
        setGlideListener();
        init();
    }

    @Override
    protected OrderDetailsPresenter createPresenter() {
        return new OrderDetailsPresenter();
    }


    @Override
    protected void parseIntent() {
        super.parseIntent();
        // When there is no Intent, mOrderNo stays null and is still passed to both requests in
        // initData.
        if (null != getIntent()) {
            String order_details = getIntent().getStringExtra("order_details");
            mOrderNo = order_details;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The two requests are independent; their results arrive separately in getOrderDetailInfo
        // and getOrderFeedback, in either order.
        presenter.getOrderDetailInfo(this, mOrderNo);
        //获取订单评价
        presenter.getOrderFeedback(this, mOrderNo);
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mLeftBackImage);
        setTopTitle("订单详情");
        setTopRightImg(0);

        // The returned view is not kept; getOrderFeedback and updateView look the evaluation
        // include up again by the same id.
        findId(R.id.include_yet_evaluate);

        // Placeholder image shown until updateView loads the order picture; the failure branch of
        // updateView sets it again.
        mDressPhotoImage.setImageResource(R.mipmap.no_custom_item_icon);
        // Registers this activity as the scroll listener, although onScrollChanged does nothing.
        mOrderScroll.setScrollViewListener(this);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Only notifyDataSetChanged in getOrderExpress refreshes the list after mList grows.
        mAdapter = new LogisticsInfoAdapter(this, mList);
        mLogisticsTrackList.setAdapter(mAdapter);
        // The item click listener is empty, so tapping a tracking entry has no effect.
        mLogisticsTrackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    //设置条目布局的标签和内容
    private void setLayoutItem(int layoutId, String baseLabel1, String baseLabel2) {

        // layoutId must name an included row that contains tv_text_base1 (label) and tv_text_base2
        // (value); each call finds the row, then its two text views, and sets both texts.
        View layout = findId(layoutId);
        mTextBase1 = (TextView) findId(layout, R.id.tv_text_base1);
        mTextBase2 = (TextView) findId(layout, R.id.tv_text_base2);

        mTextBase1.setText(baseLabel1);
        mTextBase2.setText(baseLabel2);
    }

    /**
     * Makes the scroll view focusable and gives it focus, then scrolls to (0, 0), so the page
     * opens at the top rather than at a focused child view.
     */
    public void setGlideListener() {
        mOrderScroll.setFocusable(true);
        mOrderScroll.setFocusableInTouchMode(true);
        mOrderScroll.requestFocus();
        mOrderScroll.scrollTo(0, 0);
    }

    /**
     * Required by ObservableScrollView.ScrollViewListener; scroll changes are ignored.
     */
    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    @OnClick(R.id.btn_once_pay)
    public void onClick() {
        // The button text is checked before the status because updateView sets "插队" only for
        // status "02"; that text always opens the queue screen for this order.
        if (mBtnOncePay.getText().equals("插队")) {
            QueueDetailsActivity.start(this, mOrderNo);
        } else if (mOrderDetailsProtocol != null) {
            if (mOrderDetailsProtocol.status.equals("04")) {//4：待收货

                // The dialog's listeners capture this activity and mCommonDialog, so one instance
                // serves every later click.
                if (mCommonDialog == null) {
                    mCommonDialog = new CommonDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("是否确认收货?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // The outcome comes back through confirmReceive, which
                                    // finishes the activity on success.
                                    presenter.confirmReceive(NewOrderDetailsActivity.this, mOrderNo);
                                    mCommonDialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    mCommonDialog.dismiss();
                                }
                            }).create();
                }
                // Keeps a second click from calling show on a dialog that is already showing.
                if (!mCommonDialog.isShowing()) {
                    mCommonDialog.show();
                }
            } else if (mOrderDetailsProtocol.status.equals("08")) {//8:交易关闭
                // For a closed trade the click only disables the button and removes its listener,
                // so no further taps reach this method.
                mBtnOncePay.setEnabled(false);
                mBtnOncePay.setOnClickListener(null);
            } else if (mOrderDetailsProtocol.status.equals("05")) {//5: 待评价
                // Status "05" opens the screen chosen by IntentUtils for this status and closes
                // this one, so returning from it does not land on stale details.
                IntentUtils.orderToActivity(this, mOrderDetailsProtocol.status, mOrderDetailsProtocol.orderNo);
                //跳转到 评价界面后销毁订单详情界面
                this.finish();
            } else {

                // Any other status, for example "01" with the "立即支付" text, is routed by
                // IntentUtils from the status code and order number, and this screen stays open.
                IntentUtils.orderToActivity(this, mOrderDetailsProtocol.status, mOrderDetailsProtocol.orderNo);
            }
        }
    }

    @Override
    public void getOrderDetailInfo(boolean isSuccess, OrderDetailsProtocol protocol) {
        // Stored even when isSuccess is false; a null protocol makes updateView take its blank
        // "request failed" branch.
        mOrderDetailsProtocol = protocol;

        // Status "04" is the only case that shows the logistics block and loads the express data;
        // this is also the only place where status is checked for null.
        if (mOrderDetailsProtocol != null && mOrderDetailsProtocol.status != null && mOrderDetailsProtocol.status.equals("04")) {//4：待收货
            //加载物流信息
            mllLogistics.setVisibility(View.VISIBLE);
            // A new ExpressPresenter is made on each call and attached to this activity; its
            // result is delivered to getOrderExpress.
            mExpressPresenter = new ExpressPresenter();
            mExpressPresenter.attachView(this);
            mExpressPresenter.getOrderExpress(this, mOrderNo);
        }
        // Runs before any express reply arrives, so mExpressProtocol is usually still null on the
        // first pass and getOrderExpress fills the waybill fields itself.
        updateView();
    }

    /**
     * 点击评价图片时打开大图浏览，定位到对应图片
     */
    private View.OnClickListener getOnClickListener(final OrderFeedbackProtocol item, final int position) {
        // Captures the feedback item and the slot index, so tapping slot i opens the image viewer
        // at picture i of item.pictureList.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackLookImageActivity.start(NewOrderDetailsActivity.this, item.pictureList, position);
            }
        };
        return onClickListener;
    }

    @Override
    public void getOrderFeedback(boolean isSuccess, String msg, OrderFeedbackProtocol protocol) {
        // On failure or a null protocol, the evaluation section keeps whatever the layout showed
        // before.
        if (isSuccess && protocol != null) {
            // The five picture slots in display order; picture i of pictureList goes into numT[i].
            int[] numT = {R.id.iv_works1, R.id.iv_works2, R.id.iv_works3, R.id.iv_works4, R.id.iv_works5};
            LogUtils.d("-----------------------------------" + protocol.toString());
            //加载订单评价
            if (protocol.pictureList != null) {
                View includeYetAlreadyLayout = findId(R.id.include_yet_evaluate);
                int size = protocol.pictureList.size();
                //加载图片前先隐藏所有图片
                for (int i = 0; i < 5; i++) {
                    // Every slot is hidden and given a click listener first, so slots left without
                    // a picture stay hidden even though they still have a listener.
                    includeYetAlreadyLayout.findViewById(numT[i]).setVisibility(View.GONE);
                    includeYetAlreadyLayout.findViewById(numT[i]).setOnClickListener(getOnClickListener(protocol, i));
                }
                // Shows one slot per picture in list order; for example, two pictures load into
                // works1 and works2, and works3 to works5 stay hidden.
                for (int i = 0; i < size; i++) {
                    ImageView imageView = (ImageView) includeYetAlreadyLayout.findViewById(numT[i]);
                    GlideUtils.displayDefault(this, protocol.pictureList.get(i), imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
                // numT[i + 3] covers indices 3 and 4, so with three or fewer pictures the fourth
                // and fifth slots are hidden.
                if (size <= 3) {
                    for (int i = 0; i < 2; i++) {
                        includeYetAlreadyLayout.findViewById(numT[i + 3]).setVisibility(View.GONE);
                    }
                }
                // With an empty list the first three slots are hidden as well, so no picture slot
                // stays visible.
                if (size == 0) {
                    //当服务端数据都没得图片 那就隐藏
                    for (int i = 0; i < 3; i++) {
                        includeYetAlreadyLayout.findViewById(numT[i]).setVisibility(View.GONE);
                    }
                }

                //服务评论
                TextView eveluate_content = (TextView) includeYetAlreadyLayout.findViewById(R.id.tv_evaluate_content);
                // The evaluation text is set only in this branch, when pictureList is non-null; a
                // feedback without a picture list leaves the text and ratings unset.
                eveluate_content.setText(protocol.content);

                //服务态度
                RatingBar serveStart = (RatingBar) includeYetAlreadyLayout.findViewById(R.id.rb_serve_manner);
                //定制质量
                RatingBar dressStart = (RatingBar) includeYetAlreadyLayout.findViewById(R.id.rb_dress_custom);
                serveStart.setRating(protocol.customizationScore);
                dressStart.setRating(protocol.attitudeScore);
                //综合评论
                TextView evaluate_always = (TextView) includeYetAlreadyLayout.findViewById(R.id.tv_always_score);
                // Mean of the two scores, divided by 2F so the result keeps its fraction: scores 4
                // and 5 give (4 + 5) / 2F = 4.5, shown as "综合评分：4.5分".
                evaluate_always.setText(String.format("综合评分：%s分", (protocol.attitudeScore + protocol.customizationScore) / 2F));
            }
        }
    }

    /**
     * Fills the shared info rows from mOrderDetailsProtocol, then applies the status-specific
     * labels, colours, button text and progress block; getOrderDetailInfo calls it after each
     * detail result.
     */
    @Override
    protected void updateView() {
        super.updateView();

        //如果请求成功
        if (mOrderDetailsProtocol != null) {

            setLayoutItem(R.id.include_alipay_account, "订单编号:", mOrderDetailsProtocol.orderNo);

            // The phone number is shown as formatted by Tools.getTelephoneStr, not as received.
            setLayoutItem(R.id.include_binding_time, "联系电话:", Tools.getTelephoneStr(mOrderDetailsProtocol.customerPhone));

            setLayoutItem(R.id.include_create_time, "生成时间:", mOrderDetailsProtocol.createDateStr);
            setLayoutItem(R.id.include_designer_name, "设计师:", mOrderDetailsProtocol.designerName);
            setLayoutItem(R.id.include_order_category, "定制品类:", mOrderDetailsProtocol.categoryName);
            setLayoutItem(R.id.include_dress_lining, "服装面料:", mOrderDetailsProtocol.material);

            // The same placeholder resource is passed as the fallback image for this picture.
            GlideUtils.displayDefault(this, mOrderDetailsProtocol.pictureUrl, mDressPhotoImage, R.mipmap.no_custom_item_icon);


            mDressTypeText.setText(mOrderDetailsProtocol.orderName);
            mDressPriceText.setText(Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");
            // The header price uses totalAmount, while this line shows actualAmount; statuses "01"
            // through "06" hide this line or leave it as set here.
            mTvRealityPrice.setText(String.format("实付：%s元", Tools.doubleToStr(mOrderDetailsProtocol.actualAmount)));
            // Each branch sets a button text or enabled state that onClick relies on; a status
            // outside "01" to "08" changes none of them.
            if (mOrderDetailsProtocol.status.equals("01")) {//1：待付款
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待付款");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_ff3366));
                mBtnOncePay.setText("立即支付");
                rlProgressLayout.setVisibility(View.GONE);
                // Pending payment shows the order total in place of the progress block and hides
                // the paid amount.
                mTvOrderRental.setText("订单总额：" + Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");
                mTvOrderRental.setVisibility(View.VISIBLE);

                mTvRealityPrice.setVisibility(View.GONE);

            } else if (mOrderDetailsProtocol.status.equals("02")) {//2：已付款
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已付款");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                mBtnOncePay.setText("插队");
                // "02" and "03" both animate the progress bar through AnimViewUtils with the same
                // duration and width, using 33 here and 66 for "03".
                AnimViewUtils.setProgressAnim(mPbOrder, 33, 2000, (int) DisplayUtil.dp2px(this, 166));
                mTvOrderNumeral.setText(String.format("%s", mOrderDetailsProtocol.orderRankNo));
                rlProgressLayout.setVisibility(View.VISIBLE);
                mTvOrderRental.setVisibility(View.GONE);

                // Defaults to true, so the guide opens the first time a paid order is viewed; the
                // flag is then stored as false, so later visits skip it.
                if (PreUtils.getBoolean(CalvoroConstants.show_order_guide, true)) {
                    // 如果需要展示，就展示引导页面
                    OrderGuideActivity.start(this);
                    // 每次进入后更新状态，从而保证只展示一次引导页面
                    PreUtils.setBoolean(CalvoroConstants.show_order_guide, false);
                }

            } else if (mOrderDetailsProtocol.status.equals("03")) {//3：定制中
                AnimViewUtils.setProgressAnim(mPbOrder, 66, 2000, (int) DisplayUtil.dp2px(this, 166));
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "定制中");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                rlProgressLayout.setVisibility(View.VISIBLE);
                mTvOrderRental.setVisibility(View.GONE);

                // A custom-made order shows "请等待" on a disabled button, so onClick is never
                // reached in this status.
                mBtnOncePay.setText("请等待");
                //订单编号隐藏
                mTvOrderNumeralLabel.setVisibility(View.GONE);
                mTvOrderNumeral.setVisibility(View.GONE);
                mBtnOncePay.setEnabled(false);
                mTvOrderState.setText("定制中");
            } else if (mOrderDetailsProtocol.status.equals("04")) {//4：待收货
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待收货");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                // The "确认收货" text falls through the "插队" check in onClick to the status "04"
                // branch, which shows the confirm dialog.
                mBtnOncePay.setText("确认收货");
                rlProgressLayout.setVisibility(View.GONE);

                mTvOrderRental.setVisibility(View.GONE);

            } else if (mOrderDetailsProtocol.status.equals("05")) {//5：待评价
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待评价");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待评价");
                // In onClick, status "05" opens the next screen and then finishes this activity.
                mBtnOncePay.setText("评价");
                rlProgressLayout.setVisibility(View.GONE);

                mTvOrderRental.setVisibility(View.GONE);

            } else if (mOrderDetailsProtocol.status.equals("06")) {//6：已评价
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已评价");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
                rlProgressLayout.setVisibility(View.GONE);

                mTvOrderRental.setVisibility(View.GONE);

                // An already evaluated order shows the evaluation block that getOrderFeedback
                // fills in, and hides the whole bottom bar.
                findId(R.id.include_yet_evaluate).setVisibility(View.VISIBLE);
                mBtnOncePay.setOnClickListener(null);
                findId(R.id.rl_bottom_layout).setVisibility(View.GONE);

            } else if (mOrderDetailsProtocol.status.equals("07")) {//7：已退款
                //已退款
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已退款");
                // Refunded and closed orders show the total, and show the button disabled,
                // unfocusable and greyed, with the status as its text.
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
                rlProgressLayout.setVisibility(View.GONE);

                mTvOrderRental.setVisibility(View.VISIBLE);

                mBtnOncePay.setVisibility(View.VISIBLE);

                mTvOrderRental.setText("订单总额：" + Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");
                mBtnOncePay.setText("已退款");
                mBtnOncePay.setEnabled(false);
                mBtnOncePay.setFocusable(false);
                mBtnOncePay.setTextColor(getResources().getColor(R.color.color_999999));
                mBtnOncePay.setBackgroundResource(R.color.white);

            } else if (mOrderDetailsProtocol.status.equals("08")) {//8：交易关闭
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "交易关闭");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
                rlProgressLayout.setVisibility(View.GONE);

                mTvOrderRental.setVisibility(View.VISIBLE);

                mTvOrderRental.setText("订单总额：" + Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");

                mTvOrderRental.setTextColor(getResources().getColor(R.color.color_999999));
                mBtnOncePay.setVisibility(View.VISIBLE);
                mBtnOncePay.setText("交易关闭");
                mBtnOncePay.setEnabled(false);
                mBtnOncePay.setFocusable(false);
                mBtnOncePay.setTextColor(getResources().getColor(R.color.color_999999));
                mBtnOncePay.setBackgroundResource(R.color.white);
            }

        } else {
            //如果请求失败
            setLayoutItem(R.id.include_alipay_name, "订单状态", "");
            setLayoutItem(R.id.include_alipay_account, "订单编号:", "");
            setLayoutItem(R.id.include_binding_time, "联系电话:", "");
            setLayoutItem(R.id.include_create_time, "生成时间:", "");
            setLayoutItem(R.id.include_designer_name, "设计师:", "");
            setLayoutItem(R.id.include_order_category, "服装品类:", "");
            setLayoutItem(R.id.include_dress_lining, "服装面料:", "");
            mDressPhotoImage.setImageResource(R.mipmap.no_custom_item_icon);
        }
        // Uses the cached express result when one has already arrived before this pass.
        if (mExpressProtocol != null) {
            mTvWaybillNumber.setText("运单号:" + mExpressProtocol.no);
            mTvExpress.setText(mExpressProtocol.company);
        }
        LogUtils.d(mList);
    }

    @Override
    public void getOrderExpress(boolean isSuccess, String msg, ExpressProtocol protocol) {
        // A failed express request changes nothing; a successful one with ischeck false hides the
        // tracking content and shows the "no express" text.
        if (isSuccess) {
            mExpressProtocol = protocol;
            if (protocol != null && protocol.ischeck) {
                mTvWaybillNumber.setText(String.format("运单号：%s", protocol.no));
                mTvExpress.setText(protocol.company);
                if (protocol != null) {
                    // Entries are appended to the list that mAdapter displays; the
                    // notifyDataSetChanged call below makes the new rows appear.
                    mList.addAll(protocol.data);
                }
                llExpressContent.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                tvNoExpress.setVisibility(View.GONE);
                // Scrolls back to the top after the tracking list expands the page.
                ViewUtils.scrollTop(mOrderScroll);
            } else {
                llExpressContent.setVisibility(View.GONE);
                tvNoExpress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * On success, posts four string events under the order-list and order-page tags so subscribers
     * on those tags can refresh, then closes this screen; a failure leaves the screen open.
     */
    @Override
    public void confirmReceive(boolean flag, String data) {
        if (flag) {
            EventBus.getDefault().post("3", "com.calvoro.update_order_list");
            EventBus.getDefault().post("0", "com.calvoro.update_order_list");
            EventBus.getDefault().post("4", "com.calvoro.update_order_page");
            EventBus.getDefault().post("4", "com.calvoro.update_order_list");
            finish();
        }
    }

    /**
     * Required by EvaluateView; evaluation results are ignored here.
     */
    @Override
    public void evaluateResult(boolean success, String data) {

    }

}
