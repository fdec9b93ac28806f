/*
 * Drives the account screen: the user's avatar and nickname, five order-status shortcuts with
 * "new" badges, up to three in-progress custom orders with animated progress bars, menu entries
 * and a contact-phone row. Data enters through presenter callbacks: MyPresenter reports the user
 * detail, per-status order counts and the service phone, and OrderItemPresenter reports the order
 * list. initData and onResume start those requests when Tools.isLogin() is true, and the callbacks
 * fill the views. The count fields and the progress arrays are shared between the callbacks and
 * the click handler. Views must be looked up in initView before any callback or onResume touches
 * them.
 */
package cn.calvoro.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.LoginModuleActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroApplication;
import cn.calvoro.appoint.FavoriteDesignerActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.AccountActivity;
import cn.calvoro.mine.MeasureOrderActivity;
import cn.calvoro.mine.NumeralTradeActivity;
import cn.calvoro.mine.PersonalSettingActivity;
import cn.calvoro.mine.SettingActivity;
import cn.calvoro.order.OrderActivity;
import cn.calvoro.order.OrderDetailsActivity;
import cn.calvoro.order.persenter.OrderItemPresenter;
import cn.calvoro.order.view.OrderView;
import cn.calvoro.presenter.MyPresenter;
import cn.calvoro.protocol.CustomOrderProtocol;
import cn.calvoro.protocol.OrderItemBeanProtocol;
import cn.calvoro.protocol.OrderItemProtocol;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.utils.AnimViewUtils;
import cn.calvoro.utils.GlideUtils;
import cn.calvoro.utils.IntentUtils;
import cn.calvoro.utils.PermissionsActivity;
import cn.calvoro.utils.PermissionsChecker;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.view.MyView;
import cn.calvoro.widget.CommonDialog;

import com.alibaba.sdk.android.push.CommonCallback;
import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.DisplayUtil;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyFragment extends MVPFragment<MyView, MyPresenter> implements MyView, OrderView, View.OnClickListener {
    /**
     * Last counts the server reported for each status, indexed by statusType 1 to 4. A tap on a
     * shortcut copies the matching value into preferences so that its badge is hidden until the
     * count changes.
     */
    private int mWaitPayCount, mYetPayCount, mReceiverCount, mEvaluateCount;
    @BindView(R.id.iv_user_head)
    ImageView mUserHeadImage;
    @BindView(R.id.tv_user_name)
    TextView mUserNameText;
    @BindView(R.id.in_order_all)
    View mAllLayout;
    @BindView(R.id.in_order_wait_pay)
    View mWaitPayLayout;
    @BindView(R.id.in_order_yet_pay)
    View mYetPayLayout;
    @BindView(R.id.in_order_wait_receive)
    View mWaitGoodsLayout;
    @BindView(R.id.in_order_wait_evaluate)
    View mWaitEvaluateLayout;
    @BindView(R.id.rl_custom_schedule_bg)
    View mCustomBgLayout;
    @BindView(R.id.ll_custom_schedule)
    View mCustomLayout;
    @BindView(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    /**
     * Views of the order row filled most recently by updateViewCloth; each call overwrites them,
     * so they only ever point at the last row filled.
     */
    private TextView tvClothName1, tvClothName2, tvClothName3, tvClothStatus1, tvClothStatus2, tvClothStatus3;
    private ImageView ivCloth1, ivCloth2, ivCloth3;
    /**
     * One bar per visible custom-order row, in row order; slots stay null until
     * findCustomerOrderList fills them.
     */
    private ProgressBar[] mProgressBar = new ProgressBar[3];
    /**
     * Target percentage for each bar in mProgressBar at the same index, set from the order status
     * (02 -> 33, 03 -> 66, 04 -> 100).
     */
    private int[] progress = new int[3];
    private CommonDialog commonDialog;
    /**
     * Small hint images on the four status shortcuts, returned by setOrderLayoutItem; onResume and
     * getCustomerOrderCount dereference them, so initView must have run first.
     */
    private ImageView waitPayBadge = null;
    private ImageView yetPayBadge = null;
    private ImageView waitGoodsBadge = null;
    private ImageView evaluateBadge = null;
    private View myHeadLayout;
    private View lookMoreView;
    private OrderItemPresenter orderItemPresenter;
    /**
     * Bar width in pixels passed to the progress animation, from 186dp; on a screen with density
     * 3.0 this is 558.
     */
    private int progressBarWidth;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView is a base-class field; findId(layoutId) and setOrderLayoutItem both search
        // inside it.
        mainView = inflater.inflate(R.layout.my_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Clears the target percentages before init() so no earlier value carries into the first
        // animation.
        for (int i = 0; i < 3; i++) {
            progress[i] = 0;
        }
        init();
        // Computed after init(); an animation started before this line would receive a width of 0.
        progressBarWidth = (int) DisplayUtil.dp2px(getActivity(), 186);
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_order_count")
    public void updateOrderCount(String msg) {
        if (Tools.isLogin()) {
        }
    }

    /**
     * Starts both requests only for a logged-in user; a guest keeps the default header text that
     * updateView sets.
     */
    @Override
    protected void initData() {
        super.initData();
        orderItemPresenter = new OrderItemPresenter();
        orderItemPresenter.attachView(this);
        if (Tools.isLogin()) {
            // The request results arrive in findCustomerOrderList below; onResume sends the same
            // request again with the same arguments.
            orderItemPresenter.findCustomerOrderList(getActivity(), "2", CalvoroConstants.PAGE_SIZE, "0");
            mPresenter.getCustomerDetail(getActivity(), false, false);
        }

    }

    /**
     * Reads the avatar URL and the cached nickname; an empty nickname shows the "登录/注册" (log in /
     * register) prompt instead of a name.
     */
    @Override
    protected void updateView() {
        super.updateView();
        GlideUtils.displayCircle(getActivity(), Tools.getHeadUrl(), mUserHeadImage);
        String name = PreUtils.getString(CalvoroPreference.nickName, "");
        mUserNameText.setText(TextUtils.isEmpty(name) ? "登录/注册" : name);
    }

    /**
     * Event-bus handler on the main thread that redraws the header when head info changes; unlike
     * updateView it passes a placeholder drawable for the avatar.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.update_head_info")
    public void refreshTop(String msg) {
        GlideUtils.displayCircle(getActivity(), Tools.getHeadUrl(), mUserHeadImage, R.mipmap.no_login_register_icon);
        String name = PreUtils.getString(CalvoroPreference.nickName, "");
        mUserNameText.setText(TextUtils.isEmpty(name) ? "登录/注册" : name);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Looks up the views again and replaces what ButterKnife bound, then wires every tappable item
     * to this fragment's onClick, which switches on the view id.
     */
    @Override
    protected void initView() {
        mUserHeadImage = (ImageView) findId(R.id.iv_user_head);
        mUserHeadImage.setOnClickListener(this);
        mAllLayout = findId(R.id.in_order_all);
        mAllLayout.setOnClickListener(this);
        mWaitPayLayout = findId(R.id.in_order_wait_pay);
        mWaitPayLayout.setOnClickListener(this);
        mYetPayLayout = findId(R.id.in_order_yet_pay);
        mYetPayLayout.setOnClickListener(this);
        mWaitGoodsLayout = findId(R.id.in_order_wait_receive);
        mWaitGoodsLayout.setOnClickListener(this);
        mWaitEvaluateLayout = findId(R.id.in_order_wait_evaluate);
        mWaitEvaluateLayout.setOnClickListener(this);
        // Each menu row is an include whose root id is also the case label in onClick.
        setLayoutItem(R.id.include_measure_order, "预约");
        setLayoutItem(R.id.include_number_trade, "排号交易");
        setLayoutItem(R.id.include_like_designer, "喜欢的设计师");
        setLayoutItem(R.id.include_setting, "设置");
        setLayoutItem(R.id.include_account_layout, "账户");
        setOrderLayoutItem(R.id.in_order_all, "全部", R.mipmap.all_order_icon);
        // The return value is the badge image inside each shortcut; the "all" shortcut has no
        // badge to keep.
        waitPayBadge = setOrderLayoutItem(R.id.in_order_wait_pay, "待付款", R.mipmap.wait_pay_icon);
        yetPayBadge = setOrderLayoutItem(R.id.in_order_yet_pay, "已付款", R.mipmap.yet_pay_icon);
        waitGoodsBadge = setOrderLayoutItem(R.id.in_order_wait_receive, "待收货", R.mipmap.wait_goods_icon);
        evaluateBadge = setOrderLayoutItem(R.id.in_order_wait_evaluate, "待评价", R.mipmap.wait_evaluate_icon);
        //赋值
        mCustomBgLayout = findId(R.id.rl_custom_schedule_bg);
        mCustomBgLayout.setOnClickListener(this);
        mCustomLayout = findId(R.id.ll_custom_schedule);
        mCustomLayout.setOnClickListener(this);
        // Starts with the background placeholder visible and the order rows hidden, until
        // findCustomerOrderList reports at least one order.
        mCustomBgLayout.setVisibility(View.VISIBLE);
        mCustomLayout.setVisibility(View.GONE);
        // The included float layer holds the three order rows and the "look all" link;
        // findCustomerOrderList and updateViewCloth search within it.
        myHeadLayout = findId(mainView, R.id.float_layer_layout);
        lookMoreView = myHeadLayout.findViewById(R.id.tv_look_all);
        rlContactUs.setOnClickListener(this);
    }

    /**
     * Fills one of the three included order rows from one order bean and returns that row's
     * progress bar, which the caller stores for the animation.
     */
    private ProgressBar updateViewCloth(View myHeadLayout, int layoutID, final OrderItemBeanProtocol protocol) {
        final View inLayout1 = findId(myHeadLayout, layoutID);
        // Storing the bean as the view's tag lets the click listener read the current order when
        // tapped, even after the row is refilled by a later callback.
        inLayout1.setTag(protocol);
        inLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the order detail screen for the tagged order number; a failed cast is only
                // logged.
                if (inLayout1.getTag() != null) {
                    try {
                        OrderItemBeanProtocol protocol = (OrderItemBeanProtocol) inLayout1.getTag();
                        if (protocol != null)
                            OrderDetailsActivity.start(getActivity(), protocol.orderNo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        ProgressBar progressBar = (ProgressBar) findId(inLayout1, R.id.order_item_progressBar);
        ivCloth1 = (ImageView) findId(inLayout1, R.id.iv_cloth_url);
        tvClothName1 = (TextView) findId(inLayout1, R.id.tv_current_numeral);
        tvClothStatus1 = (TextView) findId(inLayout1, R.id.tv_schedule_state);
        // Image loading is skipped once the fragment is detached, because Glide needs a live
        // context.
        if(getActivity()!=null)
            GlideUtils.displayDefault(getActivity(),protocol.pictureUrl, ivCloth1, R.mipmap.no_custom_item_icon);
        tvClothName1.setText(protocol.orderName);
        // Maps the server status code to a label; any code outside 01 to 08 leaves the text from
        // the previous fill.
        switch (protocol.status) {
            case "01":
                tvClothStatus1.setText("待付款");
                break;
            case "02":
                tvClothStatus1.setText("排队中");
                break;
            case "03":
                tvClothStatus1.setText("定制中");
                break;
            case "04":
                tvClothStatus1.setText("待收货");
                break;
            case "05":
                tvClothStatus1.setText("待评价");
                break;
            case "06":
                tvClothStatus1.setText("已评价");
                break;
            case "07":
                tvClothStatus1.setText("已退款");
                break;
            case "08":
                tvClothStatus1.setText("已关闭");
                break;
        }
        return progressBar;
    }

    /**
     * Animates each non-null bar toward its target over 2000 ms, using the shared
     * progressBarWidth.
     */
    private void performAnimation(int[] progress) {
        LogUtils.d("progress bar 宽度-----------" + progressBarWidth);
        // The length check guards the fixed indexes 0 to 2 used below.
        if (mProgressBar != null && mProgressBar.length == 3) {
            if (mProgressBar[0] != null) {
                AnimViewUtils.setProgressAnim(mProgressBar[0], progress[0], 2000, progressBarWidth);
            }
            if (mProgressBar[1] != null) {
                AnimViewUtils.setProgressAnim(mProgressBar[1], progress[1], 2000, progressBarWidth);
            }
            if (mProgressBar[2] != null) {
                AnimViewUtils.setProgressAnim(mProgressBar[2], progress[2], 2000, progressBarWidth);
            }
        }
    }

    /**
     * Refreshes on every return to the screen so that counts, phone and order list reflect changes
     * made in other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("myfragmnet onresume-----");

        if (Tools.isLogin()) {
            if (mPresenter != null) {
                mPresenter.getCustomerOrderCount(getActivity());
                mPresenter.getContractPhone(getActivity());
            }
            //查询订单
            if (orderItemPresenter == null) {
                orderItemPresenter = new OrderItemPresenter();
                orderItemPresenter.attachView(this);
            }
            orderItemPresenter.findCustomerOrderList(getActivity(), "2", CalvoroConstants.PAGE_SIZE, "0");
        } else {
            // For a guest, clears every piece of user-specific state: name, order rows, all four
            // badges, avatar and the contact row.
            mUserNameText.setText("登录/注册");
            mCustomLayout.setVisibility(View.GONE);
            waitPayBadge.setVisibility(View.GONE);
            waitGoodsBadge.setVisibility(View.GONE);
            yetPayBadge.setVisibility(View.GONE);
            evaluateBadge.setVisibility(View.GONE);
            GlideUtils.displayCircle(getActivity(), "", mUserHeadImage);
            rlContactUs.setVisibility(View.GONE);
            mCustomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up a plain menu row: the first text shows the label, and the other two texts in the
     * shared include are hidden.
     */
    private void setLayoutItem(int layoutId, String label) {
        View view = findId(layoutId);
        TextView mBaseText1 = (TextView) findId(view, R.id.tv_text_base1);
        TextView mBaseText2 = (TextView) findId(view, R.id.tv_text_base2);
        TextView mBaseText3 = (TextView) findId(view, R.id.tv_text_base3);
        view.setOnClickListener(this);
        mBaseText1.setText(label);
        mBaseText3.setVisibility(View.GONE);
        mBaseText2.setVisibility(View.GONE);
    }

    /**
     * Sets the icon and label of one order-status shortcut and makes it clickable.
     */
    private ImageView setOrderLayoutItem(int layoutId, String label, int imageId) {
        View view = findId(mainView, layoutId);
        ImageView imageView = (ImageView) findId(view, R.id.iv_order_img);
        imageView.setImageResource(imageId);
        view.setOnClickListener(this);
        TextView textView = (TextView) findId(view, R.id.tv_order_label);
        textView.setText(label);
        // Hands back the badge image so the caller can toggle it when counts arrive.
        return (ImageView) findId(view, R.id.iv_order_img_hint);

    }

    @Override
    public void onClick(View v) {
        // Every action needs an attached activity, so taps on a detached fragment do nothing.
        if (getActivity() != null)
            switch (v.getId()) {
                case R.id.iv_user_head:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    }else {
                        PersonalSettingActivity.start(getActivity());
                    }
                    break;
                case R.id.include_account_layout:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else {
                        AccountActivity.start(getActivity());
                    }
                    break;
                case R.id.include_measure_order:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else
                        MeasureOrderActivity.start(getActivity());
                    break;
                case R.id.include_number_trade:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else
                        NumeralTradeActivity.start(getActivity());
                    break;
                case R.id.include_like_designer:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else
                        FavoriteDesignerActivity.start(getActivity());
                    break;
                case R.id.include_setting:
                    // Settings opens without the login check the other entries use.
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case R.id.rl_contact_us://拨打电话
                    // The dialog is rebuilt on each tap so it shows the phone currently saved in
                    // preferences; with no saved phone commonDialog keeps its previous value, and
                    // is never built if no phone was ever saved.
                    newCommonDialog();
                    if (commonDialog != null && !commonDialog.isShowing())
                        commonDialog.show();
                    break;
                case R.id.ll_custom_schedule:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else
                        OrderActivity.start(getActivity(), "2");
                    break;
                case R.id.in_order_all:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else
                        OrderActivity.start(getActivity(), "");
                    break;
                case R.id.in_order_wait_pay:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else {
                        // Saving the count now marks it as seen: getCustomerOrderCount hides the
                        // badge while the server count equals this stored value.
                        PreUtils.setInt(CalvoroPreference.wait_pay_count, mWaitPayCount);
                        OrderActivity.start(getActivity(), String.valueOf(1));
                    }
                    break;
                case R.id.in_order_yet_pay:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else{
                        PreUtils.setInt(CalvoroPreference.yet_pay_count, mYetPayCount);
                        OrderActivity.start(getActivity(), String.valueOf(2));
                    }
                    break;
                case R.id.in_order_wait_receive:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else {
                        PreUtils.setInt(CalvoroPreference.wait_receiver, mReceiverCount);
                        OrderActivity.start(getActivity(), String.valueOf(3));
                    }
                    break;
                case R.id.in_order_wait_evaluate:
                    if (!Tools.isLogin()) {
                        LoginModuleActivity.start(getActivity());
                    } else {
                        PreUtils.setInt(CalvoroPreference.wait_evaluate, mEvaluateCount);
                        OrderActivity.start(getActivity(), String.valueOf(4));
                    }
                    break;
                default:
                    break;
            }
    }

    //处理拨打电话权限动态申请
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 104 matches the one used when the permission screen is started from the
        // dialog.
        if (requestCode == 104) {//拨打电话的权限
            // A result of 1 only shows a toast; any other result re-clicks the contact row, which
            // rebuilds the dialog so the user can confirm the call again.
            if (resultCode == 1) {
                Tools.toast("您已取消权限，无法拨打电话");
            } else {
                rlContactUs.performClick();
            }
        }
    }

    //拨打电话
    private void newCommonDialog() {
        // Reads the number saved by getContractPhone; with an empty value no dialog is built.
        final String teleStr = PreUtils.getString(CalvoroPreference.service_telephone, "");
        if (!TextUtils.isEmpty(teleStr)) {
            commonDialog = new CommonDialog.Builder(getActivity())
                    .setTitle(R.string.dial_phone_text).setMessage(teleStr)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Below API 23 the call permission is granted at install, so the call
                            // starts directly; from 23 on it is checked at run time.
                            if (Build.VERSION.SDK_INT < 23) {
                                IntentUtils.startCallPhone(getActivity(), teleStr);
                            } else {//安卓6.0动态获取拨打电话权限
                                if (PermissionsChecker.lacksPermissions("android.permission.CALL_PHONE")) {//判断是否缺少拨打电话权限
                                    PermissionsActivity.startActivityForResult(getActivity(), 104, "android.permission.CALL_PHONE");
                                } else {
                                    IntentUtils.startCallPhone(getActivity(), teleStr);
                                }
                            }
                            // Dismisses in every branch, including when the permission screen was
                            // launched.
                            commonDialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            commonDialog.dismiss();
                        }
                    }).create();
        }
    }

    @Override
    protected MyPresenter createPresenter() {
        // Supplies the mPresenter instance used by initData and onResume.
        return new MyPresenter();
    }

    @Override
    public void getCustomerDetail(boolean isSuccess, String msg, UserProtocol userProtocol) {
        if (isSuccess) {
            // Binds the user id as the push account only when the push service was set up; a
            // failure is only logged.
            if (CalvoroApplication.pushService != null) {
                LogUtils.d("阿里云保存用户id=：：：：：" + userProtocol.userId);
                CalvoroApplication.pushService.bindAccount(String.valueOf(userProtocol.userId), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("阿里云保存用户:成功" + s);
                    }

                    @Override
                    public void onFailed(String s, String s1) {
                        LogUtils.d("阿里云保存用户:" + s + "==========" + s1);
                    }
                });
            }
            // Redraws the header with the freshly loaded user data.
            updateView();
        }
    }

    @Override
    public void getCustomerOrderCount(boolean isSuccess, String msg, List<CustomOrderProtocol> message) {
        // Each entry carries a statusType from 1 to 4 matching the four badges; other types are
        // ignored.
        if (message != null) {
            int size = message.size();
            for (int i = 0; i < size; i++) {
                CustomOrderProtocol protocol = message.get(i);
                switch (protocol.statusType) {
                    case 1:
                        int waitCount = PreUtils.getInt(CalvoroPreference.wait_pay_count, 0);
                        // Badge shows only for a nonzero count that differs from the last count
                        // the user opened: stored 3 and server 5 gives VISIBLE, server 3 or 0
                        // gives INVISIBLE.
                        waitPayBadge.setVisibility(protocol.count == waitCount || protocol.count == 0 ? View.INVISIBLE : View.VISIBLE);
                        mWaitPayCount = protocol.count;
                        break;
                    case 2:
                        int yetPay = PreUtils.getInt(CalvoroPreference.yet_pay_count, 0);
                        yetPayBadge.setVisibility(protocol.count == yetPay || protocol.count == 0 ? View.INVISIBLE : View.VISIBLE);
                        mYetPayCount = protocol.count;
                        break;
                    case 3:
                        int waitReceiver = PreUtils.getInt(CalvoroPreference.wait_receiver, 0);
                        waitGoodsBadge.setVisibility(protocol.count == waitReceiver || protocol.count == 0 ? View.INVISIBLE : View.VISIBLE);
                        mReceiverCount = protocol.count;
                        break;
                    case 4:
                        int waitEvaluate = PreUtils.getInt(CalvoroPreference.wait_evaluate, 0);
                        evaluateBadge.setVisibility(protocol.count == waitEvaluate || protocol.count == 0 ? View.INVISIBLE : View.VISIBLE);
                        mEvaluateCount = protocol.count;
                        break;
                }
            }
        }
    }

    @Override
    public void findCustomerOrderList(boolean flag, OrderItemProtocol protocol) {
        // Ignores failed or empty responses, leaving the rows as they were.
        if (flag && protocol != null) {
            int size = protocol.getList().size();
            // Include ids of the three rows, indexed in the same order as mProgressBar and
            // progress.
            int[] ints = new int[]{R.id.include_item1, R.id.include_item2, R.id.include_item3};
            for (int i = 0; i < protocol.getList().size(); i++) {
                // Only the first three orders get a row; the rest are reached through the "look
                // all" link.
                if (i >= 3) {
                    break;
                }
                OrderItemBeanProtocol orderItemBeanProtocol = protocol.getList().get(i);
                mProgressBar[i] = updateViewCloth(myHeadLayout, ints[i], orderItemBeanProtocol);
                // Statuses other than 02, 03 and 04 leave progress[i] unchanged, so a row keeps
                // its previous target percentage.
                if (orderItemBeanProtocol.status.equals("02")) {
                    progress[i] = 33;
                } else if (orderItemBeanProtocol.status.equals("03")) {
                    progress[i] = 66;
                } else if (orderItemBeanProtocol.status.equals("04")) {
                    progress[i] = 100;
                }
            }
            // Rows are shown or hidden by the full list size: size 2 shows rows 1 and 2 and hides
            // row 3, and size 0 hides the whole block.
            if (mCustomLayout != null) {
                mCustomLayout.setVisibility(View.VISIBLE);
                if (size == 1) {
                    myHeadLayout.findViewById(R.id.include_item1).setVisibility(View.VISIBLE);
                    myHeadLayout.findViewById(R.id.include_item2).setVisibility(View.GONE);
                    myHeadLayout.findViewById(R.id.include_item3).setVisibility(View.GONE);
                } else if (size == 2) {
                    myHeadLayout.findViewById(R.id.include_item3).setVisibility(View.GONE);
                    myHeadLayout.findViewById(R.id.include_item2).setVisibility(View.VISIBLE);
                    myHeadLayout.findViewById(R.id.include_item1).setVisibility(View.VISIBLE);
                } else if (size >= 3) {
                    myHeadLayout.findViewById(R.id.include_item3).setVisibility(View.VISIBLE);
                    myHeadLayout.findViewById(R.id.include_item2).setVisibility(View.VISIBLE);
                    myHeadLayout.findViewById(R.id.include_item1).setVisibility(View.VISIBLE);
                } else if (size == 0) {
                    mCustomLayout.setVisibility(View.GONE);
                }
            }
            // The link appears only when more orders exist than rows, for example 5 orders gives
            // three rows plus the link.
            if (size > 3) {
                lookMoreView.setVisibility(View.VISIBLE);
            } else {
                lookMoreView.setVisibility(View.GONE);
            }
            // 执行进度条动画
            performAnimation(progress);
        }
    }

    @Override
    public void confirmReceive(boolean flag, String protocol) {

    }

    @Override
    public void getContractPhone(boolean isSuccess, String msg) {
        // A failed request or an empty number hides the contact row.
        if (isSuccess && !TextUtils.isEmpty(msg)) {
            tvContactUs.setText(String.format("联系我们:%s", msg));
            // Saving the number is what lets newCommonDialog build a dialog; the event then tells
            // subscribers on the left-menu tag that the info changed.
            PreUtils.setString(CalvoroPreference.service_telephone, msg);
            EventBus.getDefault().post("", "com.calvoro.left.menu.info");
            rlContactUs.setVisibility(View.VISIBLE);
        } else {
            rlContactUs.setVisibility(View.GONE);
        }
    }
}
