/*
 * Runs the SMS-code step of password recovery. The user types the code into six single-character
 * boxes, and filling the last box sends the joined code to CheckCodePresenter. On a successful
 * check, the new password is posted to the server and the user is logged in with it. Text watchers
 * move focus from box to box, a key listener turns Delete into clearing the last filled box, and a
 * CountDownTimer locks the resend button. The static WAIT_COUNT carries the remaining seconds into
 * the next instance when the user goes back, and the customer-detail reply from MyPresenter ends
 * the flow by finishing the activity.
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
import cn.calvoro.login.CheckCodePresenter;
import cn.calvoro.login.MyLoginPresenter;
import cn.calvoro.login.VerifyPresenter;
import cn.calvoro.login.view.ALoginView;
import cn.calvoro.login.view.SmsView;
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
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.view.MyView;
import cn.calvoro.widget.view.MyTextWatcher;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.constants.DataConstant;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VerifyView, SmsView and MyView so that the presenters attached with this fragment can
 * report back through the callbacks further down.
 */
public class PasswordVerifyCodeFragment extends MVPFragment<VerifyView, VerifyPresenter> implements VerifyView,
        SmsView, MyView {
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
    @BindView(R.id.tv_input_verify_code)
    TextView mSendVerifyText;


    @BindView(R.id.tv_again_obtain)
    Button mTvAgainObtain;
    /**
     * Filled from the arguments. mAccount is the mobile number used for every SMS, check and
     * recovery request.
     */
    private String mAccount;
    private String mPassword;
    /**
     * Image captcha values, read only by getSmsCode when it asks for a new SMS.
     */
    public String mImgUuid;
    public String mImgVerifyCode;

    /**
     * The six boxes in entry order. The array is built in initView and is null before that, which
     * addTextListener checks for.
     */
    private EditText[] mEditTexts;
    /**
     * The code joined by sendCode; reset() sets it back to an empty string.
     */
    private String mVerifyCode = "";
    private CheckCodePresenter presenter;

    public int mType;

    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds, 60 by default. Because it is static, a value saved by the back
     * button survives into the next instance of this fragment.
     */
    private static int WAIT_COUNT = 60;
    private MyPresenter mMyPresenter;


    /**
     * Packs the arguments that parseIntent reads back, so the key names in both places must match.
     */
    public static PasswordVerifyCodeFragment newInstance(String account, String password, String verifyCode, String imgUuid, int type) {
        Bundle args = new Bundle();
        args.putString("account", account);
        args.putString("password", password);
        args.putString("image_uuid", imgUuid);
        args.putString("verify_img_code", verifyCode);
        args.putInt(IntentConstants.TYPE, type);
        PasswordVerifyCodeFragment fragment = new PasswordVerifyCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.verify_code_fragment, container, false);
        // Binding must happen before setListener, which reads the bound boxes.
        ButterKnife.bind(this, mainView);
        setListener();
        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept as BaseActivity because the back button and showImgVerifyDialog call
        // removeFragment() on it.
        mBaseActivity = (BaseActivity) getActivity();
        init();
        mMyPresenter = new MyPresenter();
        mMyPresenter.attachView(this);

        initLoginPresenter();
    }


    @Override
    protected void initData() {
        super.initData();

        // Starts the resend lock as soon as the page opens, using the current WAIT_COUNT: either
        // 60 or the seconds saved by the back button.
        startDownTime();
        // The CheckCodePresenter created here is the one sendCode and the resend button use.
        presenter = new CheckCodePresenter();
        presenter.attachView(this);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Without arguments, the account stays null and the phone field is left empty.
        if (getArguments() != null) {
            mImgUuid = getArguments().getString("image_uuid");
            mAccount = getArguments().getString("account");
            mPassword = getArguments().getString("password");
            mImgVerifyCode = getArguments().getString(  "verify_img_code" );
            mType = getArguments().getInt(IntentConstants.TYPE);
            mActvInputVerifyPhone.setText(mAccount);
        }
    }


    @Override
    public void initView() {
        mEtVerifyCode1.setFocusable(true);
        mEditTexts = new EditText[]{mEtVerifyCode1, mEtVerifyCode2, mEtVerifyCode3,
                mEtVerifyCode4, mEtVerifyCode5, mEtVerifyCode6};
        mTvAgainObtain.setOnClickListener(this);


        // Each watcher fires when its box holds exactly one character. It takes touch focus away
        // from its own box and gives it to the next, so entry walks from box 1 to box 6 without
        // tapping.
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
        // The last box has no successor, so filling it submits the code; the isFastDoubleClick
        // check keeps a quick repeat from submitting twice.
        mEtVerifyCode6.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 1) {
                    if (!CheckDoubleUtils.isFastDoubleClick()) {
                        sendCode();
                    }
                }
            }
        });
        addTextListener();
    }


    /**
     * Runs from onCreateView. initView already calls addTextListener, so the second call sets the
     * same listener and picks the same empty box again.
     */
    private void setListener() {
        initView();
        addTextListener();
    }

    /**
     * Gives every box the Delete handler, then focuses the first empty box and stops. When all six
     * boxes are filled, focus stays where it is.
     */
    private void addTextListener() {
        if (mEditTexts != null) {
            for (int i = 0; i < mEditTexts.length; i++) {
                mEditTexts[i].setOnKeyListener(mOnKeyListener);
            }
            for (int b = 0; b < mEditTexts.length; b++) {
                if (TextUtils.isEmpty(mEditTexts[b].getText())) {
                    mEditTexts[b].setFocusableInTouchMode(true);
                    mEditTexts[b].requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Returning true for KEYCODE_DEL consumes the key, so the box's own deletion does not run and
     * reset() does the deleting instead. onKey is called for both the down and the up event of one
     * press; the isShortDoubleClick(300) check filters repeats inside 300 ms.
     */
    View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (!CheckDoubleUtils.isShortDoubleClick(300)) {
                    reset();
                }
            }
            return keyCode == KeyEvent.KEYCODE_DEL;
        }
    };

    /**
     * Joins the boxes in order, e.g. 1,2,3,4,5,6 gives "123456". It then shows the progress
     * indicator and asks CheckCodePresenter to check that code for mAccount.
     */
    private void sendCode() {
        mSendVerifyText.setText("发送验证码，请稍候....");
        for (int i = 0; i < mEditTexts.length; i++) {
            Log.e("发送", String.valueOf(i));
            mVerifyCode = mVerifyCode + mEditTexts[i].getText().toString();
        }
        progressShow();
        presenter.checkSMSCode(getActivity(), mAccount, mVerifyCode);
    }

    /**
     * Restores the prompt, clears the joined code, then empties the filled box with the highest
     * index. Example: with boxes 1 to 3 filled, the scan from index 5 down stops at index 2,
     * clears it and focuses it. addTextListener then finds index 2 as the first empty box.
     */
    public void reset() {
        mSendVerifyText.setText("请输入验证码");
        mVerifyCode = "";
        for (int h = mEditTexts.length - 1; h >= 0; h--) {
            if (!TextUtils.isEmpty(mEditTexts[h].getText())) {
                mEditTexts[h].setText("");
                mEditTexts[h].setFocusableInTouchMode(true);
                mEditTexts[h].requestFocus();
                break;
            }
        }
        addTextListener();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_back_retrieve, R.id.iv_cancel_retrieve, R.id.tv_again_obtain})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_retrieve:
                // Keep the remaining countdown seconds for when the page is shown again
                if (mTvAgainObtain.getText().toString().contains("秒")) {
                    // A label such as "42秒" becomes 42 once the 秒 character is stripped, so the
                    // next startDownTime runs for 42 000 ms.
                    WAIT_COUNT = Integer.parseInt(new String(mTvAgainObtain.getText().toString()).replace("秒", ""));
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                }
                if (mBaseActivity != null) {
                    mBaseActivity.removeFragment();
                }
                break;
            case R.id.iv_cancel_retrieve:
                // Finishes the activity only after the exit animation ends, and only if the
                // fragment is still attached.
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
                // Asks for a new SMS and restarts the full 60-second lock, replacing any saved
                // remainder.
                presenter.sendSMS(getActivity(), mAccount);
                WAIT_COUNT = 60;
                startDownTime();
                break;
        }
    }

    /**
     * Requests a new SMS through VerifyPresenter only when the button label contains 获取; the label
     * set by showSendSms does, and a seconds label does not. The account must be non-empty and
     * pass CheckUtils.checkMobile. Without an image code, empty strings are sent for the uuid and
     * the code.
     */
    private void getSmsCode() {
        if (mTvAgainObtain.getText().toString().contains("获取")) {
            if (TextUtils.isEmpty(mAccount)) {
                Tools.toast("请输入手机号码");
            } else if (!CheckUtils.checkMobile(mAccount)) {
                Tools.toast("请填写正确的手机号！");
            } else {
                if (TextUtils.isEmpty(mImgVerifyCode)) {
                    mPresenter.sendSmsCode(getActivity(), mAccount, "", "");
                } else {
                    mPresenter.sendSmsCode(getActivity(), mAccount, mImgUuid, mImgVerifyCode);
                }
                WAIT_COUNT = 60;
                startDownTime();
            }
        }
    }

    /**
     * Cancels any running timer first, so two timers never write the label. Example: WAIT_COUNT 60
     * gives a 60 000 ms timer ticking each second; at 41 500 ms left the label shows "41秒", and
     * the button stays disabled until onFinish.
     */
    private void startDownTime() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(WAIT_COUNT * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvAgainObtain != null) {
                    mTvAgainObtain.setText((millisUntilFinished / 1000) + "秒");
                    mTvAgainObtain.setEnabled(false);
                    mTvAgainObtain.setFocusable(false);
                }
            }

            @Override
            public void onFinish() {
                showSendSms();
                mTvAgainObtain.setEnabled(true);
                mTvAgainObtain.setFocusable(true);
            }
        };
        mCountDownTimer.start();
    }


    /**
     * Ends the lock early: it sets the resend label, re-enables the button and cancels the timer.
     * It is called from onFinish and when the code check fails.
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

    @Override
    protected VerifyPresenter createPresenter() {
        return new VerifyPresenter();
    }


    @Override
    public void imgVerifyResult(Bitmap bitmap, String fileUrl) {
    }

    /**
     * On failure the lock is lifted at once, so the user can ask for another code right away.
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
     * Hands captcha entry back to the host through mVerifyImgInterface, if one is set, and closes
     * this page. Without a BaseActivity it does nothing.
     */
    @Override
    public void showImgVerifyDialog() {
        if (null != mBaseActivity) {
            if (mVerifyImgInterface != null) {
                mVerifyImgInterface.inputVerifyImg();
            }
            mBaseActivity.removeFragment();
        }
    }

    @Override
    public void userMobileBindInfo(boolean isSuccess, String messge) {
    }

    /**
     * On success, the checked code is sent as the recovery key together with the new password from
     * the arguments.
     */
    @Override
    public void smsResult(boolean isSuccess, String mobile, String code) {
        mTvAgainObtain.setEnabled(true);
        if (isSuccess) {
            recoverPassword(mAccount, code, mPassword);
        }
    }


    /**
     * Set by the host. It may be null, which showImgVerifyDialog allows for.
     */
    public VerifyImgInterface mVerifyImgInterface;

    public interface VerifyImgInterface {
        void inputVerifyImg();
    }

    @Override
    public void sendSmsResult(boolean isSuccess) {
        mTvAgainObtain.setEnabled(true);
    }


    @Override
    public void onDestroy() {
        // Only CheckCodePresenter is detached here.
        presenter.detacheView();
        super.onDestroy();
    }

    /**
     * 找回密码
     */
    private void recoverPassword(String account, String message, String password) {
        // Posts mobile, idenKey and password to the recovery endpoint; nothing is sent while the
        // fragment is detached. Every callback checks getActivity() again because the reply may
        // arrive after the fragment has left.
        if (getActivity() != null) {
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("mobile", account);
            hashMap.put("idenKey", message);
            hashMap.put("password", password);
            AppNetUtils.postAll(getActivity(), "https://passport.example/api/user/forget-mod-pwd", hashMap, new CalvoroCallBack() {
                @Override
                public void tgtInvalid(String responseString) {
                    // A rejected ticket only clears the progress and re-enables the button, with
                    // no message.
                    if (getActivity() != null) {
                        progressDismiss();
                        mTvAgainObtain.setEnabled(true);
                    }
                }

                @Override
                public void failure(String statusCode, String responseString) {
                    LogUtils.d("密码失败找回" + responseString);
                    if (getActivity() != null) {
                        progressDismiss();
                        mTvAgainObtain.setEnabled(true);
                        Tools.toast(responseString);
                    }
                }

                @Override
                public void success(String responseString) {
                    LogUtils.d("回调结果找回密码第三步" + responseString);
                    if (getActivity() != null) {
                        LogUtils.d("密码 200成功" + responseString);
                        mTvAgainObtain.setEnabled(true);
                        Tools.toast("找回密码成功!");
                        // Re-attaches the login view before logging in with the account and the
                        // new password; the outcome arrives in loginView.
                        myLoginPresenter.attachView(loginView);
                        myLoginPresenter.login(getActivity(), mAccount, mPassword, "30", "your_app_code", CalvoroUiKIt.deviceID,
                                "1.1", CalvoroUiKIt.deviceID, false, "");
                    }
                }
            });
        }
    }


    private MyLoginPresenter myLoginPresenter;
    private ALoginView loginView;

    /**
     * Builds the login callbacks once, from onActivityCreated. On success it stores the ticket
     * found under the "tgt" key of the JSON result and saves the account before requesting
     * customer detail. A parse failure is only printed and leaves the page open, while a login
     * failure finishes the activity.
     */
    private void initLoginPresenter() {
        myLoginPresenter = new MyLoginPresenter();
        loginView = new ALoginView() {
            @Override
            public void loginSuccess(String account, String password, String result) {
                if (getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        DataConstant.saveLocalTGT(getActivity(), jsonObject.getString("tgt"));
                        PreUtils.setString(CalvoroPreference.account, account);
                        mMyPresenter.getCustomerDetail(getActivity());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void loginFailure(String errorId, String error) {
                Tools.toast("注册后登陆失败");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        };
        myLoginPresenter.attachView(loginView);
    }

    /**
     * Finishes the activity whether or not the detail request succeeded; this is the last step
     * after a recovery login.
     */
    @Override
    public void getCustomerDetail(boolean success, String msg, UserProtocol message) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void getCustomerOrderCount(boolean success, String msg, List<CustomOrderProtocol> list) {

    }


    @Override
    public void getContractPhone(boolean success, String contractPhone) {

    }
}
