/*
 * Drives the screen that binds the account's saved phone number with an SMS code: it shows the
 * number from preferences, requests a code for it and submits the code the user enters. Requesting
 * a code starts one reusable countdown that removes the resend listener until it finishes, then
 * installs a listener that resends directly. The bind button stays disabled until the code field
 * has text. A successful bind records a flag in preferences and closes the host activity. Network
 * replies are parsed into BaseProtocol, and their msg is shown as a toast.
 */
package cn.calvoro.mine.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.PhoneBindingView;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.widget.view.CustomButton;
import cn.calvoro.widget.view.MyTextWatcher;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.ta.utdid2.android.utils.NetworkUtils;
import com.ta.utdid2.android.utils.StringUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 未绑定手机号时的fragment
 */
public class PhoneBindingNoFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_phone_number)
    TextView mTvPhoneNumber;
    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;
    @BindView(R.id.tv_acquire_verify)
    TextView mTvAcquireVerify;
    @BindView(R.id.cb_binding)
    CustomButton mCbBinding;
    /**
     * Set in onAttach only when the host passes the instanceof check, and cleared in onDetach so
     * no activity reference outlives the attachment.
     */
    private PhoneBindingView mPhoneBindingView;
    private String imgCode, mobile, checkKey;
    private CountDownTimer mCountDownTimer;
    /**
     * Countdown length in seconds; noteVerifyTime multiplies it by 1000 when building the timer.
     */
    private int waitCount = 60;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mainView and mUnbinder are inherited; the binder fills the @BindView fields from this
        // layout before any of them is used.
        mainView = inflater.inflate(R.layout.phone_binding_no_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // The button starts disabled and unfocusable because the code field is empty; the text
        // watcher enables it later.
        mCbBinding.setEnabled(false);
        mCbBinding.setFocusable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both this listener and the @OnClick binding send taps to onClick.
        if (mTvAcquireVerify != null) {
            mTvAcquireVerify.setOnClickListener(this);
        }

        // This is the number repeatSendSMS sends the code to; an empty string is shown when none
        // is saved.
        mTvPhoneNumber.setText(PreUtils.getString(CalvoroPreference.account, ""));

        mEtVerifyCode.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                // Any non-empty text enables the button, even spaces only; confirmVerify trims the
                // text and rejects that case.
                if (TextUtils.isEmpty(charSequence)) {
                    mCbBinding.setFocusable(false);
                    mCbBinding.setEnabled(false);
                } else {
                    mCbBinding.setEnabled(true);
                    mCbBinding.setFocusable(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_acquire_verify, R.id.cb_binding})
    @Override
    public void onClick(View v) {
        // Each branch does nothing once the fragment has no activity, as after detaching.
        switch (v.getId()) {
            case R.id.tv_acquire_verify:                //                获取验证码
                if (getActivity() != null) {
                    repeatSendSMS();
                    // Opens the keyboard so the code can be typed right after it is requested.
                    showKeyboard(true);
                }
                break;
            case R.id.cb_binding:
                if(getActivity() != null){
                    confirmVerify();
                }
                break;
        }
    }

    public void saveDialog() {
        View mDialog = getActivity().getLayoutInflater().inflate(R.layout.base_binding_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), 4);
        final AlertDialog dialog = builder.create();
        dialog.setView(mDialog);


        dialog.show();
        // The dialog closes itself after 1000 ms through the inherited handler, so it needs no
        // button.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        },1000);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PhoneBindingNoView) {
            mPhoneBindingView = (PhoneBindingView) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPhoneBindingView = null;
    }

    public void confirmVerify() {
        if(getActivity() == null){
            return;
        }
        String smsContent = mEtVerifyCode.getText().toString().trim();
        // Input of only whitespace becomes empty after trimming and is refused here, even though
        // the button was enabled.
        if (StringUtils.isEmpty(smsContent)) {
            Tools.toast("请输入短信验证码...");
            return;
        }

        // With no connection the method ends without telling the user.
        if (NetworkUtils.isConnected(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("code", smsContent);
            AppNetUtils.postAll(getActivity(), "https://api.provider.example/v2/user/bind-mobile", params, new CalvoroCallBack() {
                @Override
                public void failure(String statusCode, String message) {
                    super.failure(statusCode, message);
                    LogUtils.d(message);
                }

                @Override
                public void tgtInvalid(String message) {
                    super.tgtInvalid(message);
                    showLoginOther(message);
                }

                @Override
                public void success(String message) {
                    super.success(message);
                    if(getActivity() == null){
                        return;
                    }
                    // Stays null when JSON parsing fails; the exception is reported and the else
                    // branch shows a generic parse error.
                    BaseProtocol baseProtocol = null;
                    try {
                        baseProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
                    } catch (JsonSyntaxException e) {
                        ErrorUtils.uploadException(getActivity(), "BaseModelImpl.loadData.content ->" + message, e);
                    }
                    if (baseProtocol != null) {
                        if(baseProtocol.msg != null){
                            Tools.toast(baseProtocol.msg);
                        }
                        // Only a successful reply sets the bound flag and closes the activity; a
                        // failed reply only shows its msg and leaves the screen open.
                        if(baseProtocol.success){
                            PreUtils.setBoolean(CalvoroPreference.mobBind, true);
                            getActivity().finish();
                        }
                    } else {
                        Tools.toast("解析数据出错...");
                    }
                }
            });
        }

    }

    public void repeatSendSMS() {
        if(getActivity() == null){
            return;
        }
        // The timer is built once and reused, so later calls restart the same 60-second countdown.
        if(mCountDownTimer == null){
            noteVerifyTime();
        }
        // The countdown starts before the request, so it runs even when sending fails; its
        // onFinish restores the resend link.
        mCountDownTimer.start();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", PreUtils.getString(CalvoroPreference.account, ""));
        AppNetUtils.post(getActivity(), "https://api.provider.example/v2/user/send-code", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if(getActivity() != null){
                    showLoginOther(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                LogUtils.d(message);
                if (getActivity() != null) {
                    BaseProtocol mSendCodeProtocol = null;
                    try {
                        mSendCodeProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
                    } catch (Exception e) {
                        ErrorUtils.uploadException(getActivity(), message, e);
                    }
                    if(mSendCodeProtocol != null){
                        if(mSendCodeProtocol.success){
                            // On success the link turns grey and its listener is removed until
                            // onFinish installs a new one; on a failed reply only the message is
                            // shown.
                            mTvAcquireVerify.setOnClickListener(null);
                            mTvAcquireVerify.setTextColor(Color.parseColor("#CCCCCC"));
                            Tools.toast(mSendCodeProtocol.msg);
                        }else{
                            Tools.toast(mSendCodeProtocol.msg);
                        }
                    }else{
                        Tools.toast("短信验证码发送失败, 请稍候重试...");
                    }
                } else {
                    Tools.toast("短信验证码发送失败, 请稍候重试...");
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                if(getActivity() != null){
                    Tools.toast("短信验证码发送失败, 请稍候重试...");
                }
            }
        });
    }

    public interface PhoneBindingNoView {
        void mobileNoteverify(String img, String mobileNo);
    }

    private void noteVerifyTime() {
        // Taps on the link are ignored from here until onFinish sets a new listener.
        mTvAcquireVerify.setOnClickListener(null);
        // With waitCount 60 this is 60000 ms, with a tick every 1000 ms.
        mCountDownTimer = new CountDownTimer(waitCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mTvAcquireVerify != null) {
                    // Integer division drops the remainder, so 59,500 ms left shows as 59秒.
                    mTvAcquireVerify.setText((millisUntilFinished / 1000) + "秒");
                }
            }

            @Override
            public void onFinish() {
                // The timer can finish after the fragment has lost its activity; the views are
                // then left as they are.
                if(getActivity() == null){
                    return;
                }
                if (mTvAcquireVerify != null) {
                    mTvAcquireVerify.setText("重新获取验证码");
                    mTvAcquireVerify.setTextColor(Color.parseColor("#4C9BFF"));
                    // The new listener calls repeatSendSMS directly instead of going through
                    // onClick, so it does not open the keyboard.
                    mTvAcquireVerify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(getActivity() == null){
                                return;
                            }
                            repeatSendSMS();
                        }
                    });
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks and onFinish from touching views after the fragment is
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    public static PhoneBindingNoFragment newInstance() {
        // The arguments are empty; the fragment reads its number from preferences instead.
        Bundle args = new Bundle();
        PhoneBindingNoFragment fragment = new PhoneBindingNoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mEtVerifyCode != null) {
            // Clearing the field on each resume fires the watcher added in initView with empty
            // text, which disables the bind button again.
            mEtVerifyCode.setText("");
        }
    }
}
