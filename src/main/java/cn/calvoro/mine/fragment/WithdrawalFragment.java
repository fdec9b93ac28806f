/*
 * Loads the user's withdrawable balance and binding status from the server, then shows either the
 * withdrawal form or a prompt to finish binding. It also runs the SMS-code countdown and checks
 * and submits a withdrawal amount. onResume calls initData, so the info request runs again each
 * time the fragment returns to the foreground, for example after the binding screens close.
 * mCashWithdraw is set by the info response and read by commit. mCountDownTimer is built once on
 * the first code send and restarted on later sends.
 */
package cn.calvoro.mine.fragment;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.PayBindingActivity;
import cn.calvoro.mine.RealNameApproveActivity;
import cn.calvoro.protocol.WithdrawInfoProtocol;
import cn.calvoro.utils.BaseCalvoroUtils;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.LoadDataView;

import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.util.HashMap;

/**
 * 提现
 */

public class WithdrawalFragment extends BaseFragment {
    private EditText mMoneyEt;
    private TextView mMoneyTv;
    private TextView mMoneyHintTv;
    private EditText mVerifyEt;
    private TextView mAcquireVerifyTv;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds; acquireVerify multiplies it by 1000, so 60 gives a 60000 ms
     * timer ticking every 1000 ms.
     */
    private int waitCount = 60;
    private TextView mNameTv;
    private TextView mPayAccountTv;
    private TextView mUserNameTv;
    private TextView mQueryTv;
    private TextView mDredgeTv;
    private Button mDredgeCustomBtn;
    /**
     * Withdrawable balance as the raw string from the last info response; it stays null until a
     * response with the field arrives, and commit blocks any amount while it is empty.
     */
    private String mCashWithdraw;
    private String type;
    private PopupWindow mPopupWindow;
    private RelativeLayout mShowRL = null;
    private ImageView mHintCancelIv;
    private LoadDataView mLoadDataView;
    private ImageView mTopRightIv;
    private TextView mExplainTv;
    /**
     * Set true only when the info response shows phone, payment account and real-name auth all
     * complete.
     */
    private boolean isSubscribeSuccess = false;   // 分账信息获取

    /**
     * Arguments are an empty Bundle, so the guarded getArguments block in onActivityCreated has
     * nothing to read.
     */
    public static WithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment manager adds the returned view
        // to the container itself.
        mainView = inflater.inflate(R.layout.withdrawal_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        if (getArguments() != null) {
        }
    }

    /**
     * Looks up the form views; the shared click listener is this fragment's onClick, and the null
     * checks skip any view the layout does not contain.
     */
    @Override
    protected void initView() {
        super.initView();
        mExplainTv = findId(R.id.tv_explain);
        mMoneyEt = findId(R.id.et_money);
        mMoneyTv = findId(R.id.tv_money);
        mMoneyHintTv = findId(R.id.tv_money_hint);
        mVerifyEt = findId(R.id.et_verify);
        mAcquireVerifyTv = findId(R.id.tv_acquire_verify);
        Button commitCustomButton = findId(R.id.cb_commit);
        mNameTv = findId(R.id.tv_name);
        mPayAccountTv = findId(R.id.tv_pay_account);
        mUserNameTv = findId(R.id.tv_user_name);
        mQueryTv = findId(R.id.tv_query);
        mDredgeTv = findId(R.id.tv_dredge);
        mDredgeCustomBtn = findId(R.id.btn_dredge);

        if (mTopRightIv != null) {
            mTopRightIv.setOnClickListener(this);
        }
        if (commitCustomButton != null) {
            commitCustomButton.setOnClickListener(this);
        }
        if (mAcquireVerifyTv != null) {
            mAcquireVerifyTv.setOnClickListener(this);
        }
        if (mQueryTv != null) {
            mQueryTv.setOnClickListener(this);
        }

        // Wraps the ll_normal container in a load-data view; loadSuccess on it is called only on
        // the fully-bound branch of the info response.
        mLoadDataView = BaseCalvoroUtils.initLoadDataView(getActivity(), findId(R.id.ll_normal), null);

        mMoneyEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        initSubscribe();
    }

    /**
     * Resets the amount label and hint, shows progress, and posts the info request with no
     * parameters; the callback picks one of three outcomes: close on failure, the bound form, or
     * the binding prompt.
     */
    private void initSubscribe() {
        if (mTopRightIv != null) {
        }
        if (mMoneyTv != null) {
            mMoneyTv.setText("提现金额");
        }
        if (mMoneyEt != null) {
            mMoneyEt.setHint("请输入提现金额");
        }
        progressShow();
        AppNetUtils.post(getActivity(), "http://api.service.example/v2/user/withdraw-info", null, new CalvoroCallBack() {
            @Override
            public void failure(String message) {
                ToastUtils.showLongToast(getActivity(), message);
                // A failed info request closes the host activity, because the screen cannot work
                // without the balance.
                getActivity().finish();
                progressDismiss();
            }

            @Override
            public void success(String message) {
                progressDismiss();
                if (message != null) {
                    WithdrawInfoProtocol withdrawInfoEntity = null;
                    try {
                        // A parse exception is swallowed here, so the entity stays null and the
                        // next check shows the parse-error toast.
                        withdrawInfoEntity = GsonUtils.getGson().fromJson(message, WithdrawInfoProtocol.class);
                    } catch (Exception e) {
                    }
                    if (withdrawInfoEntity == null) {
                        ToastUtils.showLongToast(getActivity(), "数据解析异常");
                    } else {

                        mCashWithdraw = withdrawInfoEntity.getCash_withdraw();

                        if (mCashWithdraw != null) {
                            // Balance below 10, e.g. "9.5", opens a non-cancelable dialog whose
                            // only button closes the activity; the code below still fills in the
                            // form behind it.
                            if (Double.valueOf(mCashWithdraw) < 10) {
                                CommonDialog.Builder builder = new CommonDialog.Builder(getActivity())
                                        .setCancelable(false)
                                        .setMessage("您的余额可提现金额小于10元，暂时无法提现！");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                });
                                builder.show();
                            }
                        }

                        // All three flags must be true; if any one is false, the else branch shows
                        // the "finish binding" prompt instead of the account details.
                        if (withdrawInfoEntity.isMobile_bind() && withdrawInfoEntity.isPay_bind() && withdrawInfoEntity.isReal_auth()) {
                            mUserNameTv.setText("用户手机号: " + withdrawInfoEntity.getUsername());
                            mNameTv.setText("姓名：" + withdrawInfoEntity.getPay_name());
                            mPayAccountTv.setText("账号：" + withdrawInfoEntity.getPay_account());
                            // The balance is passed as the format argument of a string resource,
                            // and the result is rendered as HTML.
                            mMoneyHintTv.setText(Html.fromHtml(getResources().getString(R.string.subscribe_money_hint, mCashWithdraw)));
                            mLoadDataView.loadSuccess();
                            isSubscribeSuccess = true;
                        } else {

                            // This branch never calls loadSuccess, so the container is made
                            // visible directly for the prompt to show.
                            findId(R.id.ll_normal).setVisibility(View.VISIBLE);

                            mDredgeTv.setText("您当前未完成实名认证、手机号、支付宝账号绑定，无法提现！");
                            mDredgeCustomBtn.setVisibility(View.VISIBLE);
                            mDredgeCustomBtn.setText("立即去完成");
                            mDredgeCustomBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the stored real-name status, defaulting to 0 if
                                    // absent, and hands it to the approval screen.
                                    int status = PreUtils.getInt(CalvoroPreference.realAuth_status, 0);
                                    RealNameApproveActivity.start(getActivity(), status, null);

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void tgtInvalid(String message) {
                // Progress is dismissed before the base handling of an invalid login ticket.
                progressDismiss();
                super.tgtInvalid(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the code button after the fragment is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the info on every resume, so changes to the bindings show up, and clears any old
        // verification code.
        initData();
        if (mVerifyEt != null) {
            mVerifyEt.setText("");
        }
    }

    /**
     * Builds but does not start the timer; removing the listener first stops repeat taps from
     * sending more codes during the countdown.
     */
    private void acquireVerify() {
        mAcquireVerifyTv.setOnClickListener(null);
        mCountDownTimer = new CountDownTimer(waitCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mAcquireVerifyTv != null) {
                    // Integer division drops the fraction: 59400 ms left shows "59秒".
                    mAcquireVerifyTv.setText(millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again, with blue text and
                // a listener that sends a new code.
                if (mAcquireVerifyTv != null) {
                    mAcquireVerifyTv.setText("重新获取验证码");
                    mAcquireVerifyTv.setTextColor(Color.parseColor("#4C9BFF"));
                    mAcquireVerifyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            repeatSendSMS();
                        }
                    });
                }
            }
        };
    }

    /**
     * 发送验证码
     */
    private void repeatSendSMS() {
        // The timer is built only on the first send. On later sends the listener set by onFinish
        // stays in place until a send succeeds.
        if (mCountDownTimer == null) {
            acquireVerify();
        }
        // The countdown starts before the request, so it runs whether or not the send succeeds.
        mCountDownTimer.start();

        AppNetUtils.post(getActivity(), "http://api.service.example/v2/user/send-code", null, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
            }

            @Override
            public void success(String message) {
                super.success(message);
                BaseProtocol baseProtocol = null;
                try {
                    baseProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
                } catch (Exception e) {
                    // Parse failures are uploaded with the raw response, and the null check below
                    // then shows the generic failure toast.
                    ErrorUtils.uploadException(getActivity(), message, e);
                }
                if (baseProtocol != null) {
                    // On success the button is made unclickable and grayed again; the server
                    // message is shown in both branches.
                    if (baseProtocol.success) {
                        mAcquireVerifyTv.setOnClickListener(null);
                        mAcquireVerifyTv.setTextColor(Color.parseColor("#CCCCCC"));
                        ToastUtils.showShortToast(getActivity(), baseProtocol.msg);
                    } else {
                        ToastUtils.showShortToast(getActivity(), baseProtocol.msg);
                    }
                } else {
                    ToastUtils.showShortToast(getActivity(), "短信验证码发送失败, 请稍候重试...");
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                ToastUtils.showLongToast(getActivity(), "短信验证码发送失败, 请稍候重试...");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the views registered in initView; unmatched ids do nothing.
        switch (v.getId()) {
            case R.id.tv_acquire_verify: {
                repeatSendSMS();
            }
            break;
            case R.id.tv_query: {
                query();
            }
            break;
            case R.id.cb_commit: {
                commit();
            }
            break;
        }
    }

    private void record() {     // 分账记录
        if (!isSubscribeSuccess) {

        }
    }

    private void query() {
        // A static flag on PayBindingActivity is set before it starts, so it is shared by any
        // later launch of that screen.
        PayBindingActivity.REAL_AUTH = true;
        PayBindingActivity.start(getActivity());
    }

    /**
     * Checks run in order: a non-empty amount, a multiple of 10 that is at least 10, no more than
     * the balance, then a non-empty SMS code. Only then is the request posted.
     */
    private void commit() {
        String moneyString = null;
        if (mMoneyEt != null) {
            moneyString = mMoneyEt.getText().toString().trim();
        }
        if (TextUtils.isEmpty(moneyString)) {
            ToastUtils.showLongToast(getActivity(), "请输入转出金额");
        } else {
            double money = 0;
            try {
                // An unparsable amount leaves money at 0, which fails the minimum check below.
                money = Double.parseDouble(moneyString);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 30 passes; 25 fails because 25 % 10 is 5; 5 fails the minimum.
            if (money < 10 || money % 10 != 0) {
                ToastUtils.showLongToast(getActivity(), "提现金额必须为10的整数倍，最低10元！");
            } else {
                // With a balance of "45.5", 40 passes and 50 is rejected. An empty or null balance
                // rejects every amount.
                if (TextUtils.isEmpty(mCashWithdraw) || money > Double.valueOf(mCashWithdraw)) {
                    ToastUtils.showLongToast(getActivity(), "提现金额大于本次可提现金额！");
                } else {
                    String smsCode = mVerifyEt.getText().toString().trim();
                    if (TextUtils.isEmpty(smsCode)) {
                        ToastUtils.showLongToast(getActivity(), "请输入验证码");
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("smsCode", smsCode);
                        // The trimmed text the user typed is sent, not the parsed double.
                        params.put("money", moneyString);
                        AppNetUtils.post(getActivity(), "http://api.service.example/v2/user/user-withdraw", params, new CalvoroCallBack() {
                            @Override
                            public void tgtInvalid(String message) {
                                showLoginOther(message);
                            }

                            @Override
                            public void failure(String message) {
                                ToastUtils.showLongToast(getActivity(), message);
                            }

                            @Override
                            public void success(String content) {
                                BaseProtocol baseProtocol = BaseCalvoroUtils.fromJson(getActivity(), content, BaseProtocol.class);
                                if (baseProtocol != null) {
                                    if (baseProtocol.msg != null) {
                                        ToastUtils.showLongToast(getActivity(), baseProtocol.msg);
                                    }
                                    // The server message is shown whatever the result, but the
                                    // screen closes only when the withdrawal succeeds.
                                    if (baseProtocol.success) {
                                        getActivity().finish();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Builds the full-screen, focusable hint popup on first use and reuses it later; the cancel
     * icon inside it dismisses it.
     */
    private void showMyPopupWindow() {
        if (mPopupWindow == null) {
            View view = View.inflate(getActivity(), R.layout.popupwindow_hint_myaccount, null);
            TextView view1 = (TextView) view.findViewById(R.id.tv_hint_balance);

            mPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
            mShowRL = (RelativeLayout) view.findViewById(R.id.rl_hint);
            if (mShowRL == null) {
                // Returns before the outside-touch, background and cancel-icon setup if the layout
                // has no rl_hint container.
                return;
            }
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
            mPopupWindow.setAnimationStyle(0);
            mHintCancelIv = (ImageView) mShowRL.findViewById(R.id.iv_hint_cancel);
            mHintCancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
        }
        // Shows the popup centered in the window that holds mShowRL.
        mPopupWindow.showAtLocation(mShowRL, Gravity.CENTER, 0, 0);
    }
}
