/*
 * Collects a six-digit SMS code typed one digit per field, then registers the phone number and
 * password passed in the arguments. Each digit moves focus to the next field. The sixth digit
 * joins all six and calls register. On success, either a host-supplied bind callback receives the
 * result, or the fragment logs in with the same credentials, stores the returned ticket, loads
 * customer details and finishes the activity. A resend button runs a countdown whose length lives
 * in the static WAIT_COUNT, so seconds left when the user presses back carry over to the next
 * instance. onActivityCreated runs init, then the countdown, then sets up both presenters.
 */
package cn.calvoro.fragment;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.login.MyLoginPresenter;
import cn.calvoro.login.VerifyPresenter;
import cn.calvoro.login.view.ALoginView;
import cn.calvoro.login.view.VerifyView;
import cn.calvoro.presenter.MyPresenter;
import cn.calvoro.protocol.CustomOrderProtocol;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.utils.AnimUtils;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.MyAnimListener;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.view.MyView;
import cn.calvoro.widget.view.MyTextWatcher;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.presenter.model.IRegisterAccount;
import com.zalnolix.android.commons.presenter.model.impl.RegisterAccount;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 验证手机号
 */

public class VerifyCodeFragment extends MVPFragment<VerifyView, VerifyPresenter> implements VerifyView, MyView {
    /**
     * The six digit fields. initView puts them in this order into mEditTexts, and that order fixes
     * the order in which sendCode joins the code.
     */
    @BindView(R.id.et_verify_code1)
    EditText mEtVerifyCode1;
    @BindView(R.id.et_verify_code2)
    EditText mEtVerifyCode2;
    @BindView(R.id.et_verify_code3)
    EditText mEtVerifyCode3;
    @BindView(R.id.et_verify_code4)
    EditText mEtVerifyCode4;
    @BindView(R.id.et_verify_code5)
    EditText mEtVerifyCode5;
    @BindView(R.id.et_verify_code6)
    EditText mEtVerifyCode6;

    @BindView(R.id.iv_back_retrieve)
    ImageView mIvBackRetrieve;
    @BindView(R.id.iv_cancel_retrieve)
    ImageView mIvCancelRetrieve;
    @BindView(R.id.actv_input_verify_phone)
    AutoCompleteTextView mActvInputVerifyPhone;

    /**
     * The button's text also serves as its state: "N秒" while counting down and "重新获取" afterwards.
     * getSmsCode and the back button both read this text.
     */
    @BindView(R.id.tv_again_obtain)
    Button mTvAgainObtain;
    @BindView(R.id.tv_input_verify_code)
    TextView mSendVerifyText;


    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds. It is static, so it outlives this instance. The back button
     * stores the remaining seconds here, and startDownTime on the next instance resumes from that
     * value instead of 60.
     */
    public static int WAIT_COUNT = 60;
    private EditText[] mEditTexts;
    private String mAccount;
    private String mPassword;
    public String mImgUuid;
    public String mImgVerifyCode;
    public int mType;
    private IRegisterAccount mRegisterAccount;
    private ALoginView loginView;
    private MyLoginPresenter myLoginPresenter;
    /**
     * Accumulates the entered code. sendCode appends all six fields to it and reset empties it.
     * Without a reset in between, a second send after "123456" would build "123456123456".
     */
    private String mVerifyCode = "";
    private MyPresenter myPresenter;

    /**
     * Stores the four values under the keys that parseIntent reads back. The verifyCode parameter
     * is the image-captcha answer, kept under "verify_img_code".
     */
    public static VerifyCodeFragment newInstance(String account, String password, String verifyCode, String imgUuid) {
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("password", password);
        args.putString("image_uuid", imgUuid);
        args.putString("verify_img_code", verifyCode);
        VerifyCodeFragment fragment = new VerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView is inherited. It is also the view that is animated out by the cancel button and
        // after customer details load.
        mainView = inflater.inflate(R.layout.verify_code_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept so that the back button and showImgVerifyDialog can call removeFragment on the
        // host.
        mBaseActivity = ((BaseActivity) getActivity());
        init();
        // The countdown starts at once with the current WAIT_COUNT, which may hold seconds left
        // over from an earlier back press rather than 60.
        startDownTime();
        initLoginPresenter();

        // Requests customer details after the automatic login; its answer comes back through
        // getCustomerDetail.
        myPresenter=new MyPresenter();
        myPresenter.attachView(this);
    }

    /**
     * 初始化注册后自动登录回调
     */
    private void initLoginPresenter() {
        myLoginPresenter = new MyLoginPresenter();
        // On login success it saves the "tgt" field of the JSON response and the account, then
        // asks for customer details. A response without "tgt" throws JSONException, which is only
        // printed, so the screen stays open.
        loginView = new ALoginView() {
            @Override
            public void loginSuccess(String account, String password, String content) {
                if (getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        DataConstant.saveLocalTGT(getActivity(), jsonObject.getString("tgt"));
                        PreUtils.setString(CalvoroPreference.account, account);
                        myPresenter.getCustomerDetail(getActivity());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loginFailure(String errorCode, String message) {
                // A failed login after a successful registration closes the whole activity instead
                // of returning to this screen.
                Tools.toast("注册后登陆失败");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        };
        // Attached here and again in register's success callback just before login is called.
        myLoginPresenter.attachView(loginView);
    }

    @Override
    protected void initData() {
        super.initData();
        mRegisterAccount = new RegisterAccount();
        showKeyboard(true);
    }


    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mImgUuid = getArguments().getString("image_uuid");
            mAccount = getArguments().getString("account");
            mPassword = getArguments().getString("password");
            mImgVerifyCode = getArguments().getString("verify_img_code");
            mType = getArguments().getInt(IntentConstants.TYPE);
            // Shows the account in the phone field.
            mActvInputVerifyPhone.setText(mAccount);
        }
    }


    @Override
    public void initView() {
        mEtVerifyCode1.setFocusable(true);
        mEditTexts = new EditText[]{mEtVerifyCode1, mEtVerifyCode2, mEtVerifyCode3, mEtVerifyCode4, mEtVerifyCode5, mEtVerifyCode6};
        mTvAgainObtain.setOnClickListener(this);
        // Watchers for fields one to five all behave alike. Once a field holds one character, it
        // stops being focusable by touch, the next field becomes focusable by touch, and focus
        // moves to it. This keeps touch focus on the next empty slot only.
        mEtVerifyCode1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    mEtVerifyCode1.setFocusableInTouchMode(false);
                    mEtVerifyCode2.setFocusableInTouchMode(true);
                    mEtVerifyCode2.requestFocus();
                }
            }


        });

        mEtVerifyCode2.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    mEtVerifyCode2.setFocusableInTouchMode(false);
                    mEtVerifyCode3.setFocusableInTouchMode(true);
                    mEtVerifyCode3.requestFocus();
                }
            }

        });

        mEtVerifyCode3.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    mEtVerifyCode3.setFocusableInTouchMode(false);
                    mEtVerifyCode4.setFocusableInTouchMode(true);
                    mEtVerifyCode4.requestFocus();
                }
            }

        });
        mEtVerifyCode4.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    mEtVerifyCode4.setFocusableInTouchMode(false);
                    mEtVerifyCode5.setFocusableInTouchMode(true);
                    mEtVerifyCode5.requestFocus();
                }
            }

        });
        mEtVerifyCode5.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    mEtVerifyCode5.setFocusableInTouchMode(false);
                    mEtVerifyCode6.setFocusableInTouchMode(true);
                    mEtVerifyCode6.requestFocus();
                }
            }

        });
        // The last field submits instead of moving focus: reaching one character here starts
        // sendCode.
        mEtVerifyCode6.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                if (charSequence.length() == 1) {
                    sendCode();
                }
            }

        });

        addTextListener();
    }

    /**
     * Installs the shared delete-key listener on every field, then focuses the first empty one.
     * For example, with fields one to three filled, field four gets focus.
     */
    private void addTextListener() {
        if (mEditTexts != null) {
            for (int i = 0; i < mEditTexts.length; i++) {
                mEditTexts[i].setOnKeyListener(mOnKeyListener);
            }
            for (int i = 0; i < mEditTexts.length; i++) {
                if (TextUtils.isEmpty(mEditTexts[i].getText())) {
                    mEditTexts[i].setFocusableInTouchMode(true);
                    mEditTexts[i].requestFocus();
                    break;
                }
            }
        }
    }

    /**
     * Shows a waiting message and appends each field's text in order. For example, fields
     * 1,2,3,4,5,6 with an empty mVerifyCode yield "123456", which register sends.
     */
    private void sendCode() {
        mSendVerifyText.setText("发送验证码，请稍候....");
        //获取验证码，并注册
        for (int i = 0; i < mEditTexts.length; i++) {
            Log.e("发送", String.valueOf(i));
            mVerifyCode += mEditTexts[i].getText().toString();
        }
        register();
    }

    /**
     * Works like backspace across the six fields. It walks from field six down to field one and
     * clears only the last non-empty field. With four digits entered, field four is cleared. It
     * also drops the accumulated code.
     */
    public void reset() {
        mSendVerifyText.setText("请输入验证码");
        mVerifyCode = "";

        for (int j = mEditTexts.length - 1; j >= 0; j--) {
            if (!TextUtils.isEmpty(mEditTexts[j].getText())) {
                mEditTexts[j].setText("");
                mEditTexts[j].setFocusableInTouchMode(true);
                mEditTexts[j].requestFocus();
                break;
            }
        }
        // Because fields fill in order, the first empty field after clearing is the one just
        // emptied, so focus stays there.
        addTextListener();
    }

    /**
     * Returns true for every delete key, so the field's own deletion never runs and reset does the
     * clearing. A delete that CheckDoubleUtils reports as a repeat within 300 is swallowed without
     * a reset. Other keys return false and are handled normally.
     */
    View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // 忽略短时间内的重复按键
                if (!CheckDoubleUtils.isShortDoubleClick(300)) {
                    reset();
                }
                return true;
            }
            return false;
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    @OnClick({R.id.iv_back_retrieve, R.id.iv_cancel_retrieve, R.id.tv_again_obtain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_retrieve:
                // While counting, the text is like "45秒". Stripping "秒" gives 45, which goes into
                // WAIT_COUNT for the next instance. The timer is then cancelled so it stops
                // updating this fragment's button after removal.
                if (mTvAgainObtain.getText().toString().contains("秒")) {
                    String x = new String(mTvAgainObtain.getText().toString());

                    WAIT_COUNT = Integer.parseInt(x.replace("秒", ""));
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
                if (mBaseActivity != null) {
                    mBaseActivity.removeFragment();
                }
                break;
            case R.id.iv_cancel_retrieve:
                // Finishes the activity only when the exit animation ends. The getActivity check
                // covers the fragment having detached meanwhile.
                AnimUtils.runAnimView(mainView, new MyAnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

                break;
            case R.id.tv_again_obtain:
                getSmsCode();
                break;
            default:
                break;
        }
    }


    /**
     * Acts only when the label contains "获取", which is true after the countdown ends. While the
     * label reads "N秒", clicks do nothing.
     */
    private void getSmsCode() {
        if (mTvAgainObtain.getText().toString().contains("获取")) {
            if (TextUtils.isEmpty(mAccount)) {
                Tools.toast("请输入手机号码");
            } else {
                if (!CheckUtils.checkMobile(mAccount)) {
                    Tools.toast("请填写正确的手机号！");
                } else {
                    // The image captcha uuid and answer are sent only when an answer was supplied;
                    // otherwise both go as empty strings.
                    if (TextUtils.isEmpty(mImgVerifyCode)) {
                        mPresenter.sendSmsCode(getActivity(), mAccount, "", "");
                    } else {
                        mPresenter.sendSmsCode(getActivity(), mAccount, mImgUuid, mImgVerifyCode);
                    }
                    // A new request always restarts the full 60 seconds, replacing any value
                    // carried over from a back press.
                    WAIT_COUNT = 60;
                    startDownTime();
                }
            }
        }
    }

    private void startDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Runs WAIT_COUNT seconds with one-second ticks. The label shows whole seconds by integer
        // division, so 45,800 ms shows "45秒". The button stays disabled during the count.
        mCountDownTimer = new CountDownTimer(WAIT_COUNT * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvAgainObtain != null) {
                    mTvAgainObtain.setText(millisUntilFinished / 1000 + "秒");
                    mTvAgainObtain.setEnabled(false);
                    mTvAgainObtain.setFocusable(false);
                    mTvAgainObtain.clearFocus();
                }
            }

            @Override
            public void onFinish() {
                // showSendSms restores the label and cancels the timer; focus then moves to the
                // button.
                showSendSms();
                mTvAgainObtain.setEnabled(true);
                mTvAgainObtain.setFocusable(true);
                mTvAgainObtain.requestFocus();
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Also called when sending the SMS fails, which ends the countdown early so the user can ask
     * again at once.
     */
    private void showSendSms() {
        if (mTvAgainObtain != null) {
            mTvAgainObtain.setText("重新获取");
            mTvAgainObtain.setEnabled(true);
            mTvAgainObtain.setFocusable(true);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * 注册
     */
    public void register() {
        // The progress indicator is dismissed in the failure callback.
        progressShow();
        LogUtils.d("register start-------");
        mRegisterAccount.register(getActivity(), mAccount, mPassword, "30", "", "", mVerifyCode, new CalvoroBaseCallBack() {
            @Override
            public void success(String message) {
                LogUtils.d(message);
                // Without a bind callback, registration is followed by automatic login with the
                // same account and password. With one, the callback receives the account, the
                // password and the server message in its tgt parameter.
                if (mBindLoginInterface == null) {
                    Tools.toast("注册成功");
                    myLoginPresenter.attachView(loginView);
                    myLoginPresenter.login(getActivity(), mAccount, mPassword, "30", "Calvoro", CalvoroUiKIt.deviceID, "1.1", CalvoroUiKIt.deviceID, false, "");
                } else {
                    mBindLoginInterface.bindLogin(mAccount, mPassword, message);
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                LogUtils.d(message);
                progressDismiss();
                Tools.toast(message);
                if (statusCode != null) {
                    // Status "-10001" closes the activity. Any other failure leaves the screen
                    // open, and the user clears digits with delete to retry.
                    if (statusCode.equals("-10001") && getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }


    @Override
    protected VerifyPresenter createPresenter() {
        return new VerifyPresenter();
    }


    @Override
    public void userMobileBindInfo(boolean isSuccess, String message) {

    }


    @Override
    public void imgVerifyResult(Bitmap bitmap, String msg) {

    }


    /**
     * A success only shows the server message. A failure re-enables the resend button.
     */
    @Override
    public void smsCodeVerifyResult(boolean isSuccess, String msg) {
        if (isSuccess) {
            Tools.toast(msg);
        } else {
            showSendSms();
        }
    }


    /**
     * Does nothing without a host activity. Otherwise it notifies the optional callback, posts an
     * EventBus event tagged "com.calvoro.show.verify.img" with an empty payload, and removes this
     * fragment.
     */
    @Override
    public void showImgVerifyDialog() {
        if (mBaseActivity != null) {
            if (mVerifyImgInterface != null) {
                mVerifyImgInterface.inputVerifyImg();
            }
            EventBus.getDefault().post("", "com.calvoro.show.verify.img");
            mBaseActivity.removeFragment();
        }
    }

    /**
     * Set by the host through the public field below; called from showImgVerifyDialog.
     */
    public interface VerifyImgInterface {
        void inputVerifyImg();
    }

    public VerifyImgInterface mVerifyImgInterface;


    /**
     * When the host sets this, a successful registration skips the automatic login and hands the
     * result to bindLogin.
     */
    public interface BindLoginInterface {
        void bindLogin(String account, String password, String tgt);
    }

    public BindLoginInterface mBindLoginInterface;

    /**
     * Detaches the login presenter only if it is attached. myPresenter is not detached here.
     */
    @Override
    public void onDestroyView() {
        if (myLoginPresenter != null) {
            if (myLoginPresenter.isViewAttached()) {
                myLoginPresenter.detacheView();
            }
        }
        super.onDestroyView();
    }

    /**
     * Ends the register, login and details flow: a successful load animates the view out and then
     * finishes the activity. A failed load changes nothing on screen.
     */
    @Override
    public void getCustomerDetail(boolean flag, String message, UserProtocol user) {
        if (flag) {
            AnimUtils.runAnimView(mainView, new MyAnimListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void getContractPhone(boolean flag, String message) {

    }

    @Override
    public void getCustomerOrderCount(boolean flag, String message, List<CustomOrderProtocol> orderProtocols) {

    }
}
