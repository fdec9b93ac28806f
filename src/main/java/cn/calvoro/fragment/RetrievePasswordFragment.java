/*
 * Drives the reset-password form. It collects a phone number, a new password and the answer to an
 * image captcha, and checks them locally. It then posts an SMS request and, on success, swaps in
 * PasswordVerifyCodeFragment with the phone, password and captcha key. ButterKnife fills the view
 * fields in onCreateView, and onActivityCreated builds the VerificationCode helper before loading
 * the first captcha, because getImageCheck dereferences that helper. CheckKey is shared state:
 * each captcha load replaces it with a new UUID, and the SMS request and the next fragment reuse
 * it, so the typed code pairs with the most recently requested image.
 */
package cn.calvoro.fragment;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.utils.AnimUtils;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.MyAnimListener;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.widget.view.MyTextWatcher;

import com.zalnolix.android.commons.presenter.model.IVerificationCode;
import com.zalnolix.android.commons.presenter.model.impl.VerificationCode;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 重置密码
 */
public class RetrievePasswordFragment extends BaseFragment {

    /**
     * Back arrow; a click pops this fragment through mBaseActivity.removeFragment().
     */
    @BindView(R.id.iv_back_retrieve)
    ImageView mIvBackLogin;
    @BindView(R.id.tv_retrieve_password)
    TextView mTvRetrievePassword;
    @BindView(R.id.iv_cancel_retrieve)
    ImageView mIvCancelRegister;
    @BindView(R.id.et_account)
    AutoCompleteTextView mActvInputPhone;
    @BindView(R.id.iv_phone_delete)
    ImageView mIvPhoneDelete;
    @BindView(R.id.et_password)
    EditText mEtInputPassword;
    @BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @BindView(R.id.et_input_verify_code)
    EditText mEtInputVerifyCode;
    //图形验证码
    @BindView(R.id.iv_input_verify_code_delete)
    ImageView mVerificationImg;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Loads captcha bitmaps; it is null until onActivityCreated creates it.
     */
    private VerificationCode mVerificationCode;
    /**
     * Key of the captcha most recently requested; getImageCheck overwrites it on every call and
     * sendSMS sends it alongside the typed code.
     */
    private String CheckKey;

    /**
     * Creates the fragment with an empty argument Bundle; it needs no arguments.
     */
    public static RetrievePasswordFragment newInstance() {
        Bundle args = new Bundle();
        RetrievePasswordFragment fragment = new RetrievePasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs here against the inflated
        // layout.
        mainView = inflater.inflate(R.layout.retrieve_password_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not extend BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        init();
        // The helper must exist before getImageCheck, which calls getImageVify on it, so these two
        // lines keep this order.
        mVerificationCode = new VerificationCode();
        getImageCheck();
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets up focus, the keyboard and the clear-icon watchers once the views exist.
        checkIsInput();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 输入框输入删除
     */
    private void checkIsInput() {
        // Focuses the phone box with the keyboard up, then sets each clear icon to match the
        // current text; the watchers below keep the icons in sync afterwards.
        mActvInputPhone.requestFocus();
        showKeyboard(true);
        mIvPasswordDelete.setVisibility(TextUtils.isEmpty(mEtInputPassword.getText()) ? View.GONE : View.VISIBLE);
        mIvPhoneDelete.setVisibility(TextUtils.isEmpty(mActvInputPhone.getText()) ? View.GONE : View.VISIBLE);
        mEtInputPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (mIvPasswordDelete != null) {
                    mIvPasswordDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
            }
        });
        mActvInputPhone.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (mIvPasswordDelete != null) {
                    mIvPhoneDelete.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
                // Once the phone text reaches exactly 11 characters, focus jumps to the password
                // box with the cursor at position 0; 10 or 12 characters do not trigger the jump.
                if (s.length() == 11) {
                    mEtInputPassword.requestFocus();
                    mEtInputPassword.setSelection(0);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back_retrieve, R.id.iv_cancel_retrieve, R.id.iv_phone_delete, R.id.iv_password_delete,
            R.id.iv_input_verify_code_delete, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_retrieve:
                // Back only removes this fragment, while the cancel icon below closes the whole
                // activity.
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_cancel_retrieve:
                // Stops any running animation first, so the exit animation starts cleanly; the
                // activity finishes only when that animation ends.
                mainView.clearAnimation();
                AnimUtils.runAnimView(mainView, new MyAnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        getActivity().finish();
                    }

                });
                break;
            case R.id.iv_password_delete:
                mEtInputPassword.setText("");
                break;
            case R.id.iv_phone_delete:
                mActvInputPhone.setText("");
                break;
            // Tapping the captcha image requests a new image and a new CheckKey, which invalidates
            // whatever was typed for the old one.
            case R.id.iv_input_verify_code_delete:
                getImageCheck();
                break;
            case R.id.btn_next:
                // Double taps are filtered, and the button is disabled before the request so a
                // second send cannot start; both sendSMS callbacks enable it again.
                if (!CheckDoubleUtils.isFastDoubleClick()) {
                    if (validate()) {
                        mBtnNext.setEnabled(false);
                        // Sends the trimmed phone and captcha text with the current CheckKey.
                        sendSMS(mActvInputPhone.getText().toString().trim(), CheckKey, mEtInputVerifyCode.getText().toString().trim());
                    }
                }
                break;
        }
    }

    /**
     * 验证表单
     *
     * @return true-表示验证通过 false-不通过
     */
    private boolean validate() {
        // Checks run in order and stop at the first failure, which shows one toast and returns
        // false.
        boolean valid = false;
        String num = mActvInputPhone.getText().toString().trim();
        String code = mEtInputVerifyCode.getText().toString().trim();
        if (num.equals("")) {
            Tools.toast("请填写手机号！");
        } else if (!CheckUtils.checkMobile(num)) {
            Tools.toast("请填写正确的手机号！");
        } else if (mEtInputPassword.getText().length() < 6 || mEtInputPassword.getText().length() > 18) {
            Tools.toast("请输入6-18位密码！");
        } else if (TextUtils.isEmpty(code)) {
            Tools.toast("请填写验证码！");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * 发送验证码
     */
    private void sendSMS(String phoneNum, String imgVCodeKey, String code) {
        // Does nothing when the fragment is detached, so no progress indicator appears.
        if (getActivity() == null) {
            return;
        }
        progressShow();
        // Form fields of the request: the phone as username, the captcha key and the typed captcha
        // code.
        HashMap<String, String> map = new HashMap<>();
        map.put("username", phoneNum);
        map.put("imgVCodeKey", imgVCodeKey);
        map.put("imgVCode", code);
        AppNetUtils.postAll(getActivity(), "https://passport.service.example/api/user/forget/sendSms", map, new CalvoroBaseCallBack() {
            @Override
            public void success(String responseString) {
                // Hides progress before parsing, so it is dismissed whatever the response holds.
                progressDismiss();
                if (getActivity() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Shows the server's message for any parseable response, whether it
                        // reports success or not.
                        Tools.toast(Tools.getMsg(responseString));
                        // Moves on only when the JSON has a "success" key and Tools.isSuccess
                        // accepts the response; otherwise the user stays on this form.
                        if (jsonObject.has("success")) {
                            if (Tools.isSuccess(responseString)) {
                                // Passes the untrimmed phone text and the password on, together
                                // with the same CheckKey that was sent in the request.
                                mBaseActivity.replaceFragment(R.id.content_frame_layout,
                                        PasswordVerifyCodeFragment.newInstance(mActvInputPhone.getText().toString(),
                                                mEtInputPassword.getText().toString(), "", CheckKey, 0),
                                        ChangeAnimType.LEFT_RIGHT);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs after every success path, including a parse exception, so the button does
                // not stay disabled.
                mBtnNext.setEnabled(true);
            }

            @Override
            public void failure(String statusCode, String responseString) {
                // Cleans up only while attached, then reports a generic SMS failure instead of the
                // server text.
                if (getActivity() != null) {
                    mBtnNext.setEnabled(true);
                    progressDismiss();
                    Tools.toast(getResources().getString(R.string.request_sms_code_fail));
                }
            }
        });
    }

    /**
     * 获取图形验证码
     */
    public void getImageCheck() {
    	// Assigns a new random key before the attached check, so every call changes CheckKey even
    	// if it loads no image.
    	CheckKey = UUID.randomUUID().toString();
        if (getActivity() == null) {
            return;
        }
        // Disabled while loading so taps cannot start overlapping requests; both callbacks enable
        // it again.
        mVerificationImg.setEnabled(false);
        mVerificationCode.getImageVify(getActivity(), CheckKey, "30", new IVerificationCode.Callback() {
            @Override
            public void success(Bitmap bitmap) {
                if (getActivity() != null) {
                    progressDismiss();
                    if (mVerificationImg != null) {
                        mVerificationImg.setEnabled(true);
                        try {
                            // A failure to display the bitmap is shown as the same toast used when
                            // the download fails.
                            mVerificationImg.setImageBitmap(bitmap);
                        } catch (Exception e) {
                            Tools.toast(getString(R.string.get_pic_code_fail));
                        }
                    }
                }
            }

            @Override
            public void failure(String message) {
                // Enables the image again so the user can tap to retry the load.
                if (getActivity() != null) {
                    progressDismiss();
                    if (mVerificationImg != null) {
                        mVerificationImg.setEnabled(true);
                    }
                    Tools.toast(getString(R.string.get_pic_code_fail));
                }
            }
        });
    }

}
