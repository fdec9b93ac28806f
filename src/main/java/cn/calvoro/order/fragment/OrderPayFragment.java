/*
 * Drives the order confirmation and payment screen: it loads the order's details, lets the user
 * pick a payment method, self pickup or express delivery with an address, and whether an invoice
 * is needed, then pays. Pressing the pay button first asks OrderPayPresenter for the amount to
 * charge, and the callback stores it in mActualAmount and either starts Alipay or goes straight to
 * the server pay call. The Alipay path fetches an order info string through AlipayPresenter, runs
 * the SDK on a worker thread and hands the result back through MyHandler. Only a success status
 * there leads on to runCustomPay. The choice flags, address id and amount are fields shared across
 * these callbacks, and a successful payOrder callback posts list refresh events and closes the
 * host activity.
 */
package cn.calvoro.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.mine.AddressSelectFragment;
import cn.calvoro.mine.presenter.AlipayPresenter;
import cn.calvoro.mine.view.AlipayView;
import cn.calvoro.order.OrderPayActivity;
import cn.calvoro.order.PayAndSubscribeActivity;
import cn.calvoro.order.persenter.OrderDetailsPresenter;
import cn.calvoro.order.persenter.OrderPayPresenter;
import cn.calvoro.order.view.OrderDetailsView;
import cn.calvoro.order.view.OrderPayView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;
import cn.calvoro.protocol.OrderPaySuccessProtocol;
import cn.calvoro.protocol.PayResultProtocol;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.Tools;

import com.alipay.sdk.app.PayTask;
import com.apkfuns.logutils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 订单支付
 */

public class OrderPayFragment extends MVPFragment<OrderPayView, OrderPayPresenter> implements OrderPayView, OrderDetailsView, View.OnClickListener, AlipayView {
    @BindView(R.id.iv_dress_icon)
    ImageView mIvDressIcon;
    @BindView(R.id.tv_dress_type)
    TextView mTvDressType;
    @BindView(R.id.tv_dress_price)
    TextView mTvDressPrice;
    @BindView(R.id.tv_order_pay_phone)
    TextView mTvOrderPayPhone;
    @BindView(R.id.tv_reality_pay_sum)
    TextView mTvRealityPaySum;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.ck_select1)
    CheckBox mAlipayType;
    @BindView(R.id.tv_current_balance)
    TextView mTvCurrentBalance;
    @BindView(R.id.ck_select2)
    CheckBox mAccountType;
    @BindView(R.id.rl_account)
    RelativeLayout mRlAccount;
    @BindView(R.id.ck_select3)
    CheckBox mAutoGet;
    @BindView(R.id.rl_auto)
    RelativeLayout mRlAuto;
    @BindView(R.id.ck_select4)
    CheckBox mExpress;
    @BindView(R.id.rl_express)
    RelativeLayout mRlExpress;
    @BindView(R.id.tv_favorable)
    TextView mTvFavorable;
    @BindView(R.id.ck_select5)
    CheckBox mNoBill;
    @BindView(R.id.rl_no_bill)
    RelativeLayout mRlNoBill;
    @BindView(R.id.ck_select6)
    CheckBox mNeedBill;
    @BindView(R.id.rl_need_bill)
    RelativeLayout mRlNeedBill;
    @BindView(R.id.btn_go_pay)
    Button mOrderPayBtn;
    @BindView(R.id.sv_order_pay)
    ScrollView mSvOrderPay;
    @BindView(R.id.iv_apply_pay)
    ImageView mIvApplyPay;
    @BindView(R.id.tv_apply_pay)
    TextView mTvApplyPay;
    @BindView(R.id.tv_no_apply)
    TextView mTvNoApply;
    @BindView(R.id.tv_still_pay)
    TextView mTvStillPay;
    @BindView(R.id.et_input_special_delivery)
    EditText mEtInputSpecialDelivery;
    @BindView(R.id.et_input_invoice_content)
    EditText mEtInputInvoiceContent;
    @BindView(R.id.tv_account_balance_pay)
    TextView mTvAccountBalancePay;
    /**
     * True while self pickup is selected; runCustomPay then sends delivery type "1" and drops any
     * chosen address.
     */
    private boolean mAutoGetType = false;
    private String mOrderNo;
    /**
     * Address id chosen in AddressSelectFragment and delivered through getAddressId; 0 means none,
     * which blocks payment unless pickup is selected.
     */
    private int mAddressId;
    private OrderDetailsPresenter orderDetailsPresenter;
    private boolean mNeedbillType;
    /**
     * Amount to charge: first the order total from getOrderDetailInfo, then replaced by the amount
     * the server returns in getOrderPayAmount just before paying.
     */
    private double mActualAmount;
    /**
     * 1 selects Alipay and 2 the account option; it is sent to the server as a string.
     */
    private int mPayType;
    private AlipayPresenter mAlipayPresenter;
    /**
     * Message.what value for the Alipay result posted from the pay thread to MyHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created in alipay() before the order info request, so it exists by the time the thread
     * started in recharge posts to it.
     */
    private MyHandler mHandler = null;

    /**
     * Stores the order number under "order_no", which parseIntent reads back.
     */
    public static OrderPayFragment newInstance(String mOrderNo) {
        Bundle args = new Bundle();
        args.putString("order_no",mOrderNo);
        OrderPayFragment fragment = new OrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.order_pay_fragment, container, false);
        ButterKnife.bind(this, mainView);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        init();
        setTopTitle("确认订单");
    }

    @Override
    protected void initData() {
        super.initData();
        // Attaching this fragment as the view routes the reply to getOrderDetailInfo; the request
        // relies on mOrderNo having been set by parseIntent.
        orderDetailsPresenter = new OrderDetailsPresenter();
        orderDetailsPresenter.attachView(this);
        orderDetailsPresenter.getOrderDetailInfo(getActivity(), mOrderNo);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Without arguments mOrderNo stays null and the details request gets a null order number.
        if(getArguments() == null){
            return;
        }
        mOrderNo = getArguments().getString("order_no");
    }

    @Override
    protected void initView() {
        super.initView();
        // Both text inputs start hidden and unfocused; they only appear when express delivery or
        // an invoice is chosen.
        mEtInputInvoiceContent.clearFocus();
        mEtInputSpecialDelivery.clearFocus();
        mEtInputInvoiceContent.setCursorVisible(false);
        mEtInputInvoiceContent.setVisibility(View.GONE);
        mEtInputSpecialDelivery.setCursorVisible(false);
        mEtInputSpecialDelivery.setVisibility(View.GONE);
        mOrderPayBtn.setOnClickListener(this);
        mAlipayType = (CheckBox) findId(R.id.ck_select1);
        // The two pay method rows act as a radio pair: checking one unchecks the other and sets
        // mPayType.
        mRlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAlipayType.setChecked(true);
                mAccountType.setChecked(false);
                mPayType = 1;
            }
        });
        mAccountType = (CheckBox) findId(R.id.ck_select2);
        mRlAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAccountType.setChecked(true);
                mAlipayType.setChecked(false);
                mPayType = 2;
            }
        });
        mAutoGet = (CheckBox) findId(R.id.ck_select3);
        // Pickup hides the special delivery note, but any text already typed is still sent by
        // runCustomPay.
        mRlAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAutoGet.setChecked(true);
                mExpress.setChecked(false);
                isAutoGet(true);
                mEtInputSpecialDelivery.clearFocus();
                mEtInputSpecialDelivery.setCursorVisible(false);
                mEtInputSpecialDelivery.setVisibility(View.GONE);

            }
        });
        mExpress = (CheckBox) findId(R.id.ck_select4);
        // Express shows the note field and opens address selection seeded with the current
        // mAddressId; the chosen id comes back by event.
        mRlExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpress.setChecked(true);
                isAutoGet(false);
                mAutoGet.setChecked(false);
                mEtInputSpecialDelivery.requestFocus();
                mEtInputSpecialDelivery.setCursorVisible(true);
                mEtInputSpecialDelivery.setVisibility(View.VISIBLE);
                mBaseActivity.addFragment(R.id.order_pay_content, AddressSelectFragment.newInstance(mAddressId), ChangeAnimType.LOW_TO_TOP_);
            }
        });
        mNoBill = (CheckBox) findId(R.id.ck_select5);
        mRlNoBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNoBill.setChecked(true);
                isNeedBill(false);
                mNeedBill.setChecked(false);
                mEtInputInvoiceContent.clearFocus();
                mEtInputInvoiceContent.setCursorVisible(false);
                mEtInputInvoiceContent.setVisibility(View.GONE);
                // Shows the plain amount again once the invoice option is dropped.
                mTvStillPay.setText(String.format(Locale.CHINA,"还需支付：%s元",Tools.doubleToStr(mActualAmount)));
            }
        });
        mNeedBill = (CheckBox) findId(R.id.ck_select6);
        mRlNeedBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mNeedBill.setChecked(true);
                isNeedBill(true);
                mNoBill.setChecked(false);
                mEtInputInvoiceContent.requestFocus();
                mEtInputInvoiceContent.setCursorVisible(true);
                mEtInputInvoiceContent.setVisibility(View.VISIBLE);
                // With an invoice the shown figure is the amount times 1.17, so 100 is shown as
                // 117.00; mActualAmount itself is left unchanged.
                mTvStillPay.setText(String.format(Locale.CHINA,"还需支付：%.2f元",(float) (mActualAmount * 1.17)));
            }
        });
        // Runs after the listeners are set, so the screen opens with Alipay, pickup and no invoice
        // selected.
        initStatus();
    }

    /**
     * Sets each checkbox together with its matching field so the flags agree with what is shown.
     */
    private void initStatus() {
        mAlipayType.setChecked(true);
        mPayType = 1;
        mAutoGet.setChecked(true);
        mAutoGetType = true;
        mNoBill.setChecked(true);
        mNeedbillType = false;
    }

    /**
     * 自动取货
     */
    private void isAutoGet(boolean isChecked){
        // Keeps the two delivery boxes mutually exclusive and copies the choice into mAutoGetType.
        mAutoGet.setChecked(isChecked);
        mAutoGetType = isChecked;
        mExpress.setChecked(!isChecked);
    }

    /**
     * 开发票
     */
    private void isNeedBill(boolean isChecked){
        // Same pattern for the invoice pair; mNeedbillType later becomes the "1" or "0" bill flag.
        mNeedBill.setChecked(isChecked);
        mNeedbillType = isChecked;
        mNoBill.setChecked(!isChecked);
    }

    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @Override
    public void payOrder(boolean success,String message,OrderPaySuccessProtocol result) {
        // Only a successful call with a result goes on; on failure the message is not shown here.
        if (success && null != result){
            // Posts order list refresh events tagged "0", "1" and "2", then an order count event,
            // before leaving the screen.
            EventBus.getDefault().post("0", "com.calvoro.update_order_list");
            EventBus.getDefault().post("1", "com.calvoro.update_order_list");
            EventBus.getDefault().post("2", "com.calvoro.update_order_list");
            EventBus.getDefault().post("1","com.calvoro.update_order_count");
            // Opens the result screen with the server's payment result and closes the host
            // activity when it is still attached.
            PayAndSubscribeActivity.start(getActivity(), result);
            if (null != getActivity()){
                getActivity().finish();
            }
        }
    }

    @Override
    public void confirmReceive(boolean success,String message) {

    }

    @OnClick({R.id.btn_go_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_go_pay:
                    // Express delivery needs an address first; pickup skips this check.
                    if (!mAutoGetType && 0 == mAddressId){
                        Tools.toast("请选择地址");
                        break;
                    }
                    // Requests the amount to charge for this pay type and invoice choice; the
                    // reply in getOrderPayAmount drives the rest of the payment.
                    mPresenter.getOrderPayAmount(getActivity(),mOrderNo,String.valueOf(mPayType),mNeedbillType ? "1" : "0");
                break;
            default:
                break;
        }
    }

    /**
     * 获取设置的地址id
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "com.calvoro.update_address_id")
    public void getAddressId(int addressId){
        // Runs on the main thread, as the subscriber mode requests, and replaces any earlier
        // choice.
        mAddressId = addressId;
    }
    /**
     * 自定义支付
     */
    private void runCustomPay() {
        // Pickup resets the address to 0, so an address picked earlier is sent as an empty string.
        if (mAutoGetType){
            mAddressId = 0;
        }else{
            // Repeats the address check because this method is also reached after Alipay succeeds.
            if (0 == mAddressId){
                Tools.toast("请选择地址");
                return ;
            }
        }
        //调用支付订单接口
        mPresenter.payOrder(getActivity(),mOrderNo,String.valueOf(mPayType),mAutoGetType ? "1" : "2",
                mEtInputSpecialDelivery.getText().toString(),mAddressId == 0 ? "" : String.valueOf(mAddressId),mNeedbillType ? "1" : "0",mEtInputInvoiceContent.getText().toString());
    }

    /**
     * 支付
     */
    private boolean alipay() {
        // A zero amount stops payment with a toast; the boolean result is not read by
        // getOrderPayAmount.
        if (mActualAmount == 0) {
            Tools.toast("订单信息有误");
            return true;
        }
        if (mPayType == 1) {
            //支付宝
            mHandler = new MyHandler((OrderPayActivity) getActivity());
            mAlipayPresenter = new AlipayPresenter();
            mAlipayPresenter.attachView(this);
            // Passes the amount as text and a fixed URL; the reply arrives in
            // getAlipayOrderInfoSuccess.
            mAlipayPresenter.getAlipayOrderInfo(getActivity(), Tools.doubleToStr(mActualAmount), "http://api.payments.example/v2/user/pay-recharge");
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Detaching keeps late presenter replies away from this destroyed view; the Alipay
        // presenter is only created once Alipay is started.
        if (orderDetailsPresenter.isViewAttached()){
            orderDetailsPresenter.detacheView();
        }
        if (null != mAlipayPresenter && mAlipayPresenter.isViewAttached()){
            mAlipayPresenter.detacheView();
        }
        super.onDestroy();
    }

    @Override
    public void getOrderDetailInfo(boolean success, OrderDetailsProtocol result) {
        // Only null is checked, not success; the total kept here is replaced by the server amount
        // when paying.
        if (null != result) {
            GlideUtils.displayDefault(getActivity(), result.pictureUrl, mIvDressIcon, R.mipmap.no_custom_item_icon);
            mTvDressType.setText(result.orderName);
            mTvDressPrice.setText(String.format("%s元", Tools.doubleToStr(result.totalAmount)));
            mTvOrderPayPhone.setText(Tools.getTelephoneStr(result.customerPhone));
            mTvStillPay.setText(String.format("还需支付：%s元",Tools.doubleToStr(result.totalAmount)));
            mActualAmount = result.totalAmount;
        }
    }

    @Override
    public void getOrderFeedback(boolean success, String message, OrderFeedbackProtocol result) {

    }

    @Override
    public void getOrderPayAmount(boolean success, String message, String result) {
        if (success){
            LogUtils.d(result + "====get amount");
            //解析
            try {
                // A reply such as {"amount":88.5} sets mActualAmount to 88.5 and, with mPayType 1,
                // starts Alipay.
                JSONObject jsonObject = new JSONObject(result);
                // Without an amount key nothing further happens and no message is shown.
                if (jsonObject.has("amount")){
                    mActualAmount = jsonObject.getDouble("amount");
                    if (mPayType == 1){
                        //支付宝支付
                        alipay();
                    }else {
                        //自定义就只有余额支付
                        runCustomPay();
                    }
                }
            } catch (JSONException e) {
                // A malformed reply is only logged, so the user sees no error.
                e.printStackTrace();
            }
        }else{
            Tools.toast(message);
        }
    }

    @Override
    public void getAlipayOrderInfoSuccess(String message) {
        // The message is the order info string, handed straight to the Alipay SDK.
        recharge(message);
    }

    /**
     * Alipay
     */
    private void recharge(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
        // result string to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                try {
                    // The second argument true asks the SDK to show its loading indicator.
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // On an exception no message is posted, so payExcute never runs for this
                    // attempt.
                    e.printStackTrace();
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void payExcute(String value) {
        PayResultProtocol resultProtocol = new PayResultProtocol(value);
        String resultStatus = resultProtocol.getResultStatus();
        // Only status "9000" goes on to runCustomPay, which records the payment on the server;
        // "8000" shows a pending toast and any other status a failure toast.
        if (TextUtils.equals(resultStatus, "9000")) {
            runCustomPay();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Carries the pay thread's result back to the thread that created the handler.
     */
    private class MyHandler extends Handler {
        /**
         * Held weakly so a queued message does not keep the activity alive.
         */
        private WeakReference<OrderPayActivity> mActivityWeakReference;
        public MyHandler(OrderPayActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OrderPayActivity activity = mActivityWeakReference.get();
            // If the activity has been collected the result is dropped and runCustomPay is not
            // called.
            if (activity != null) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        String value = (String) msg.obj;
                        payExcute(value);
                    }
                    break;

                    default:
                        break;
                }
            }
        }
    }
}
