/*
 * Shows one custom-clothing order and lets the user act on it according to its status code. The
 * order number arrives as an intent extra and is read in parseIntent. initData then asks the
 * OrderDetailsPresenter for the order details and for its feedback, and the presenter answers
 * through the getOrderDetailInfo and getOrderFeedback callbacks. Each details callback stores the
 * protocol object in mOrderDetailsProtocol and calls updateView, which fills the info rows and
 * restyles the bottom button for status codes "01" to "08". onClick later reads that same stored
 * object to decide what the button does, and status "04" also attaches an ExpressPresenter whose
 * getOrderExpress callback fills the logistics list shown through LogisticsInfoAdapter.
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
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 订单详情
 */
@ContentView(R.layout.order_details_layout)
public class OrderDetailsActivity extends MVPActivity<OrderDetailsView, OrderDetailsPresenter> implements ExpressView, OrderDetailsView, ObservableScrollView.ScrollViewListener, EvaluateView {

    @BindView(R.id.iv_dress_photo)
    ImageView mDressPhotoImage;
    @BindView(R.id.tv_dress_price)
    TextView mDressPriceText;
    @BindView(R.id.tv_dress_type)
    TextView mDressTypeText;
    @BindView(R.id.btn_once_pay)
    Button mBtnOncePay;
    @BindView(R.id.tv_title)
    TextView mTitleText;
    @BindView(R.id.iv_left_back)
    ImageView mLeftBackImage;
    @BindView(R.id.iv_right_menu)
    ImageView mRightMenuImage;
    @BindView(R.id.osv_order_details)
    ObservableScrollView mOrderScroll;
    @BindView(R.id.lv_logistics_track)
    CustomListView mLogisticsTrackList;
    @BindView(R.id.tv_waybill_number)
    TextView mTvWaybillNumber;
    @BindView(R.id.tv_express)
    TextView mTvExpress;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_order_numeral)
    TextView mTvOrderNumeral;
    @BindView(R.id.pb_order)
    ProgressBar mPbOrder;
    @BindView(R.id.rl_order_state)
    RelativeLayout mRlOrderState;
    @BindView(R.id.ll_logistics)
    LinearLayout mllLogistics;
    @BindView(R.id.tv_order_numeral_label)
    TextView mTvOrderNumeralLabel;
    /**
     * Built in initAdapter over mList, and told to redraw by getOrderExpress after mList is
     * refilled.
     */
    private LogisticsInfoAdapter mAdapter;
    /**
     * The list passed to mAdapter. The field is never reassigned: getOrderExpress clears and
     * refills it in place.
     */
    private List<ExpressProtocol.DataEntity> mList = new ArrayList<>();
    /**
     * Latest details from the presenter, stored as received and possibly null. Both updateView and
     * onClick check for null before reading it.
     */
    private OrderDetailsProtocol mOrderDetailsProtocol;
    /**
     * Order number read from the "order_details" extra. It is passed to every presenter request
     * and to the queue and hand-off screens.
     */
    private String mOrderNo;
    /**
     * Last successful express result, stored even when its ischeck flag is false. updateView
     * copies its number and company into the waybill views.
     */
    private ExpressProtocol mExpressProtocol;
    /**
     * Confirm-receipt dialog. onClick builds it on the first status "04" tap and reuses it for
     * later taps.
     */
    private CommonDialog mCommonDialog;
    @BindView(R.id.rl_progress_layout)
    RelativeLayout rlProgressLayout;
    @BindView(R.id.tv_no_express)
    TextView tvNoExpress;
    @BindView(R.id.tv_reality_price)
    TextView mTvRealityPrice;
    /**
     * Text views of whichever info row setLayoutItem filled last. Each call overwrites both
     * fields.
     */
    TextView mTextBase1;
    TextView mTextBase2;
    @BindView(R.id.ll_express_content)
    LinearLayout llExpressContent;
    /**
     * Created anew by getOrderDetailInfo each time a status "04" detail arrives.
     */
    private ExpressPresenter mExpressPresenter;
    @BindView(R.id.tv_order_rental)
    TextView mTvOrderRental;

    /**
     * Opens this screen for one order. The extra key must match the one parseIntent reads, or
     * mOrderNo stays null and every request goes out without an order number.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, OrderDetailsActivity.class);
        starter.putExtra("order_details", orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setGlideListener dereferences mOrderScroll, so it relies on the views being bound once
        // super.onCreate returns.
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
        // The null check lets the screen start without an intent; mOrderNo then stays null.
        if (getIntent() != null) {
            mOrderNo = getIntent().getStringExtra("order_details");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Details and feedback are requested separately. getOrderDetailInfo and getOrderFeedback
        // each update their own part of the screen, so neither depends on the other arriving
        // first.
        presenter.getOrderDetailInfo(this, mOrderNo);
        presenter.getOrderFeedback(this, mOrderNo);
    }


    /**
     * Runs on the main thread for events posted with this tag and simply reloads the details. The
     * message text is ignored, and the presenter check skips the reload when no presenter is set.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_order_detail")
    public void refreshOrderDetail(String msg) {
        if (presenter != null) {
            presenter.getOrderDetailInfo(this, mOrderNo);
        }
    }

    /**
     * Performs the same reload as refreshOrderDetail, but for a second tag.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_bidding_list")
    public void refreshOrder(String msg) {
        if (presenter != null) {
            presenter.getOrderDetailInfo(this, mOrderNo);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setLeftBack(mLeftBackImage);
        setTopTitle("订单详情");
        setTopRightImg(0);
        findId(R.id.include_yet_evaluate);
        // Placeholder picture, shown until updateView loads the order's pictureUrl over it.
        mDressPhotoImage.setImageResource(R.mipmap.no_custom_item_icon);

        mOrderScroll.setScrollViewListener(this);
    }


    @Override
    protected void initAdapter() {
        super.initAdapter();
        // mList starts empty, so the track list shows nothing until getOrderExpress fills it.
        mAdapter = new LogisticsInfoAdapter(this, mList);
        mLogisticsTrackList.setAdapter(mAdapter);
        mLogisticsTrackList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Fills one included info row. It looks up the include by id, then finds that include's
     * tv_text_base1 and tv_text_base2 and writes the label and the value into them. Every include
     * passed here must contain both ids, or setText is called on a null view.
     */
    private void setLayoutItem(int id, String text1, String text2) {
        View view = findId(id);
        mTextBase1 = (TextView) findId(view, R.id.tv_text_base1);
        mTextBase2 = (TextView) findId(view, R.id.tv_text_base2);
        mTextBase1.setText(text1);
        mTextBase2.setText(text2);
    }

    /**
     * Gives the scroll view focus and scrolls it back to the top, so the page opens at its first
     * row.
     */
    public void setGlideListener() {
        mOrderScroll.setFocusable(true);
        mOrderScroll.setFocusableInTouchMode(true);
        mOrderScroll.requestFocus();
        mOrderScroll.scrollTo(0, 0);
    }


    /**
     * The button's action depends first on its text and then on the stored status. Text "插队",
     * which updateView sets only for status "02", opens the queue screen without reading the
     * protocol. Status "04" asks the user to confirm receipt, and "08" disables the button. A
     * missing protocol or status does nothing. Status "05" hands off through IntentUtils and
     * closes this screen, and any other status hands off without closing.
     */
    @OnClick(R.id.btn_once_pay)
    public void onClick() {
        if (mBtnOncePay.getText().equals("插队")) {
            QueueDetailsActivity.start(this, mOrderNo);
        } else if (mOrderDetailsProtocol != null && mOrderDetailsProtocol.status != null && mOrderDetailsProtocol.status.equals("04")) {
            // Built lazily once. Its positive button sends the confirm request, and the result
            // comes back in confirmReceive.
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog.Builder(this).setTitle("提示").
                        setMessage("是否确认收货?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                presenter.confirmReceive(OrderDetailsActivity.this, mOrderNo);
                                mCommonDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                mCommonDialog.dismiss();
                            }
                        }).create();
            }
            // Prevents a second show call while the dialog is already on screen, as can happen
            // with a quick double tap.
            if (!mCommonDialog.isShowing()) {
                mCommonDialog.show();
            }
        } else if (mOrderDetailsProtocol != null && mOrderDetailsProtocol.status != null && mOrderDetailsProtocol.status.equals("08")) {
            // A null listener replaces the @OnClick handler on this button, so later taps do
            // nothing even if the button is enabled again.
            mBtnOncePay.setEnabled(false);
            mBtnOncePay.setOnClickListener(null);
        } else if (mOrderDetailsProtocol == null || mOrderDetailsProtocol.status == null) {
            return;
        } else if (mOrderDetailsProtocol.status.equals("05")) {
            // Status "05" is labelled "评价" by updateView. Unlike the other hand-offs, this one
            // also closes the current screen.
            IntentUtils.orderToActivity(this,mOrderDetailsProtocol.status,mOrderDetailsProtocol.orderNo);
            finish();
        } else {
            IntentUtils.orderToActivity(this,mOrderDetailsProtocol.status,mOrderDetailsProtocol.orderNo);
        }

    }

    @Override
    public void getOrderDetailInfo(boolean isSuccess, OrderDetailsProtocol protocol) {
        // Stored even when isSuccess is false or protocol is null. In that case updateView shows
        // the cleared rows.
        mOrderDetailsProtocol = protocol;
        // Only status "04" loads logistics. The logistics section is made visible here, and no
        // code in this class hides it again.
        if (mOrderDetailsProtocol != null && mOrderDetailsProtocol.status != null && mOrderDetailsProtocol.status.equals("04")) {
            mllLogistics.setVisibility(View.VISIBLE);
            // A fresh presenter is attached on every such callback, so each refresh of an "04"
            // order requests the express data again.
            mExpressPresenter = new ExpressPresenter();
            mExpressPresenter.attachView(this);
            mExpressPresenter.getOrderExpress(this, mOrderNo);
        }
        updateView();
    }

    /**
     * Builds a listener for picture slot i. It opens BlackLookImageActivity with the whole picture
     * list of the given feedback, starting at index i.
     */
    private View.OnClickListener getOnClickListener(final OrderFeedbackProtocol item, final int i) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BlackLookImageActivity.start(OrderDetailsActivity.this, item.pictureList, i);
            }
        };
    }

    @Override
    public void getOrderFeedback(boolean isSuccess, String message, OrderFeedbackProtocol protocol) {
        if (isSuccess && protocol != null) {
            // Five fixed image slots in the evaluation include, filled with pictures in list
            // order.
            int[] idsResource = {R.id.iv_works1, R.id.iv_works2, R.id.iv_works3, R.id.iv_works4, R.id.iv_works5};
            LogUtils.d("-----------------------------------" + protocol.toString());
            if (protocol.pictureList != null) {
                View view = findId(R.id.include_yet_evaluate);
                int size = protocol.pictureList.size();
                // Every slot is first hidden and given a viewer listener for its own index. This
                // means slots left over from an earlier, longer picture list do not stay visible.
                for (int i = 0; i < 5; i++) {
                    view.findViewById(idsResource[i]).setVisibility(View.GONE);
                    view.findViewById(idsResource[i]).setOnClickListener(getOnClickListener(protocol, i));
                }
                // Example: with two pictures, slots 0 and 1 load and show them, while slots 2 to 4
                // stay hidden from the previous loop.
                for (int i = 0; i < size; i++) {
                    ImageView img = (ImageView) view.findViewById(idsResource[i]);
                    GlideUtils.displayDefault(this, protocol.pictureList.get(i), img);
                    img.setVisibility(View.VISIBLE);
                }
                if (size <= 3) {
                    for (int i = 0; i < 2; i++) {
                        view.findViewById(idsResource[i + 3]).setVisibility(View.GONE);
                    }
                }
                if (size == 0) {
                    for (int i = 0; i < 3; i++) {
                        view.findViewById(idsResource[i]).setVisibility(View.GONE);
                    }
                }
                TextView tvContent = (TextView) view.findViewById(R.id.tv_evaluate_content);
                tvContent.setText(protocol.content);
                RatingBar rbCustom = (RatingBar) view.findViewById(R.id.rb_serve_manner);
                RatingBar rbDress = (RatingBar) view.findViewById(R.id.rb_dress_custom);
                rbCustom.setRating(protocol.customizationScore);
                rbDress.setRating(protocol.attitudeScore);
                TextView tvScore = (TextView) view.findViewById(R.id.tv_always_score);
                // The overall score is the float mean of the two scores. For example, scores of 4
                // and 5 give (4 + 5) / 2f = 4.5, shown as "综合评分：4.5分", and scores of 4 and 4 show
                // "4.0".
                tvScore.setText(String.format("综合评分：%s分", (protocol.attitudeScore + protocol.customizationScore) / 2f));
            }
        }
    }

    /**
     * Called from getOrderDetailInfo after each response. Rows are filled from the protocol
     * fields, and prices are formatted by Tools.doubleToStr. The status chain then sets the status
     * row text, the button label and which of the progress block, the rental total and the bottom
     * bar are shown. A status outside "01" to "08" matches no branch, so the button and the status
     * row keep what they had before.
     */
    @Override
    protected void updateView() {
        super.updateView();

        if (mOrderDetailsProtocol != null) {
            setLayoutItem(R.id.include_alipay_account, "订单编号:", mOrderDetailsProtocol.orderNo);
            setLayoutItem(R.id.include_binding_time, "联系电话:", Tools.getTelephoneStr(mOrderDetailsProtocol.customerPhone));
            setLayoutItem(R.id.include_create_time, "生成时间:", mOrderDetailsProtocol.createDateStr);
            setLayoutItem(R.id.include_designer_name, "设计师:", mOrderDetailsProtocol.designerName);
            setLayoutItem(R.id.include_order_category, "定制品类:", mOrderDetailsProtocol.categoryName);
            setLayoutItem(R.id.include_dress_lining, "服装面料:", mOrderDetailsProtocol.material);
            GlideUtils.displayDefault(this, mOrderDetailsProtocol.pictureUrl, mDressPhotoImage, R.mipmap.no_custom_item_icon);
            mDressTypeText.setText(mOrderDetailsProtocol.orderName);

            mDressPriceText.setText(Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");
            mTvRealityPrice.setText(String.format("实付：%s元", Tools.doubleToStr(mOrderDetailsProtocol.actualAmount)));
            // Awaiting payment: shows the order total in mTvOrderRental and hides both the paid
            // amount and the progress block.
            if (mOrderDetailsProtocol.status.equals("01")) {
                // 设置底部的按钮为立即支付
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待付款");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_ff3366));
                mBtnOncePay.setText("立即支付");
                rlProgressLayout.setVisibility(View.GONE);
                mTvOrderRental.setText("订单总额：" + Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");
                mTvOrderRental.setVisibility(View.VISIBLE);
                mTvRealityPrice.setVisibility(View.GONE);
            } else if (mOrderDetailsProtocol.status.equals("02")) {
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已付款");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                mBtnOncePay.setText("插队");
                // Paid orders pass 33 to the progress animation, and customizing orders pass 66.
                // Both use a width of 166 dp converted to pixels.
                AnimViewUtils.setProgressAnim(mPbOrder, 33, 2000, (int) DisplayUtil.dp2px(this, 166));
                mTvOrderNumeral.setText(String.format("%s", mOrderDetailsProtocol.orderRankNo));
                rlProgressLayout.setVisibility(View.VISIBLE);
                mTvOrderRental.setVisibility(View.GONE);
                // The guide opens only once. The preference defaults to true and is set to false
                // right after the first launch, so later "02" loads skip it.
                if (PreUtils.getBoolean(CalvoroConstants.show_order_guide, true)) {
                    OrderGuideActivity.start(this);
                    //显示过了
                    PreUtils.setBoolean(CalvoroConstants.show_order_guide, false);
                }
            } else if (mOrderDetailsProtocol.status.equals("03")) {
                AnimViewUtils.setProgressAnim(mPbOrder, 66, 2000, (int) DisplayUtil.dp2px(this, 166));
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "定制中");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                rlProgressLayout.setVisibility(View.VISIBLE);
                mTvOrderRental.setVisibility(View.GONE);
                mBtnOncePay.setText("请等待");
                mTvOrderNumeralLabel.setVisibility(View.GONE);
                mTvOrderNumeral.setVisibility(View.GONE);
                // The button is disabled while the order is customizing, and the queue-number
                // label and value are hidden.
                mBtnOncePay.setEnabled(false);
                mTvOrderState.setText("定制中");
            } else if (mOrderDetailsProtocol.status.equals("04")) {
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待收货");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                mBtnOncePay.setText("确认收货");
                rlProgressLayout.setVisibility(View.GONE);
                mTvOrderRental.setVisibility(View.GONE);
            } else if (mOrderDetailsProtocol.status.equals("05")) {
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待评价");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_666666));
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "待评价");
                mBtnOncePay.setText("评价");
                rlProgressLayout.setVisibility(View.GONE);
                mTvOrderRental.setVisibility(View.GONE);
            } else if (mOrderDetailsProtocol.status.equals("06")) {
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已评价");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
                rlProgressLayout.setVisibility(View.GONE);
                mTvOrderRental.setVisibility(View.GONE);
                // Rated orders reveal the evaluation include that getOrderFeedback fills, and they
                // hide the whole bottom bar.
                View include = findId(R.id.include_yet_evaluate);
                include.setVisibility(View.VISIBLE);
                mBtnOncePay.setOnClickListener(null);
                findId(R.id.rl_bottom_layout).setVisibility(View.GONE);
            } else if (mOrderDetailsProtocol.status.equals("07")) {
                setLayoutItem(R.id.include_alipay_name, "订单状态:", "已退款");
                mTvOrderState.setTextColor(getResources().getColor(R.color.color_999999));
                rlProgressLayout.setVisibility(View.GONE);
                mTvOrderRental.setVisibility(View.VISIBLE);
                mBtnOncePay.setVisibility(View.VISIBLE);
                mTvOrderRental.setText("订单总额：" + Tools.doubleToStr(mOrderDetailsProtocol.totalAmount) + "元");

                mBtnOncePay.setText("已退款");
                // Refunded and closed orders keep the button visible but disabled, restyled as
                // grey text on a white background.
                mBtnOncePay.setEnabled(false);
                mBtnOncePay.setFocusable(false);
                mBtnOncePay.setTextColor(getResources().getColor(R.color.color_999999));
                mBtnOncePay.setBackgroundResource(R.color.white);
            } else if (mOrderDetailsProtocol.status.equals("08")) {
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
            // With no details, every row is cleared so that values from an earlier load do not
            // remain, and the placeholder picture is restored.
            setLayoutItem(R.id.include_alipay_name, "订单状态", "");
            setLayoutItem(R.id.include_alipay_account, "订单编号:", "");
            setLayoutItem(R.id.include_binding_time, "联系电话:", "");
            setLayoutItem(R.id.include_create_time, "生成时间:", "");
            setLayoutItem(R.id.include_designer_name, "设计师:", "");
            setLayoutItem(R.id.include_order_category, "服装品类:", "");
            setLayoutItem(R.id.include_dress_lining, "服装面料:", "");
            mDressPhotoImage.setImageResource(R.mipmap.no_custom_item_icon);
        }

        // Reapplies the last express result, so a redraw after a refresh keeps the waybill number
        // and company.
        if (mExpressProtocol != null) {
            mTvWaybillNumber.setText("运单号:" + mExpressProtocol.no);
            mTvExpress.setText(mExpressProtocol.company);
        }
        LogUtils.d(mList);
    }

    /**
     * A failed request leaves the logistics section untouched. A result whose ischeck is true
     * fills the waybill views, replaces mList with its data entries, shows the track and scrolls
     * to the top. Any other successful result hides the track and shows the no-express text.
     */
    @Override
    public void getOrderExpress(boolean isSuccess, String message, ExpressProtocol protocol) {
        if (isSuccess) {
            this.mExpressProtocol = protocol;

            if (protocol != null && protocol.ischeck) {
                mTvWaybillNumber.setText(String.format("运单号：%s", protocol.no));
                mTvExpress.setText(protocol.company);
                if (protocol != null) {
                    // Clearing and re-adding keeps the same list object that mAdapter was built
                    // with. notifyDataSetChanged below then redraws the rows.
                    mList.clear();
                    mList.addAll(protocol.data);
                }
                llExpressContent.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
                tvNoExpress.setVisibility(View.GONE);
                // Returns the page to its top once the track list has been filled.
                ViewUtils.scrollTop(mOrderScroll);
            } else {
                llExpressContent.setVisibility(View.GONE);
                tvNoExpress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only a successful confirmation posts events. Other screens get "0", "3" and "4" on the
     * order-list tag and "4" on the order-page tag, and then this screen closes. On failure the
     * screen stays open; the dialog was already dismissed in its button handler.
     */
    @Override
    public void confirmReceive(boolean isSuccess, String message) {
        if (isSuccess) {
            EventBus.getDefault().post("0", "com.calvoro.update_order_list");
            EventBus.getDefault().post("3", "com.calvoro.update_order_list");
            EventBus.getDefault().post("4", "com.calvoro.update_order_page");
            EventBus.getDefault().post("4", "com.calvoro.update_order_list");
            finish();

        }
    }

    @Override
    public void evaluateResult(boolean isSuccess, String message) {

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {

    }
}
