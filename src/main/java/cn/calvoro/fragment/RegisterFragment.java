/*
 * Runs the first step of account registration: the user enters a phone number and password, the
 * next button asks the presenter to send an SMS code, and a successful reply opens the
 * code-verification fragment with the entered values. An image-code row starts hidden. It is shown
 * when the presenter calls showImgVerifyDialog, when the event bus delivers the verify-image tag,
 * or two seconds after the next fragment asks for it. Each time the row is shown or the image is
 * tapped, a fresh random key is made and sent with the image request, and that same key goes with
 * the SMS request and the next fragment.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.WebActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.login.VerifyPresenter;
import cn.calvoro.login.view.VerifyView;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.AnimUtils;
import cn.calvoro.utils.CheckDoubleUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.MyAnimListener;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.view.MyTextWatcher;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.presenter.model.impl.RegisterAccount;

import java.util.UUID;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class RegisterFragment extends MVPFragment<VerifyView, VerifyPresenter> implements VerifyView {

    @BindView(R.id.rl_verify_img_layout)
    RelativeLayout rlVerifyImgLayout;
    @BindView(R.id.verify_img_line)
    View verifyImgLineView;
    @BindView(R.id.iv_img_verify)
    ImageView ivImgVerify;
    @BindView(R.id.et_img_verify)
    EditText etImgVerify;
    @BindView(R.id.iv_back_retrieve)
    ImageView mIvBackLogin;
    @BindView(R.id.iv_cancel_retrieve)
    ImageView mIvCancelLogin;
    @BindView(R.id.actv_input_account)
    AutoCompleteTextView mAccount;
    @BindView(R.id.iv_account_delete)
    ImageView mIvAccountDelete;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @BindView(R.id.btn_register_next)
    Button mBtnLogin;
    @BindView(R.id.tv_agree_treaty)
    TextView mTvAgreeTreaty;
    @BindView(R.id.tv_calvoro_treaty)
    TextView mTvCalvoroTreaty;
    @BindView(R.id.tv_have_account)
    TextView mTvNoAccount;

    private RegisterAccount mRegisterAccount;
    /**
     * Pairs an image code with the request that fetched it. It is replaced by a new random UUID
     * before every image request and passed unchanged to sendSmsCode and VerifyCodeFragment.
     */
    private String mCheckKey = "";

    /**
     * Attaches an empty arguments bundle, since the fragment takes no parameters.
     */
    public static RegisterFragment newInstance() {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored before init() because the click, callback and subscriber code call
        // removeFragment, finish and replaceFragment on it.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    protected void initView() {
        super.initView();
        // The image-code row stays hidden until an image is requested. toCodeVerify demands image
        // text only while this row is visible.
        rlVerifyImgLayout.setVisibility(View.GONE);
        verifyImgLineView.setVisibility(View.GONE);
        ivImgVerify.setOnClickListener(this);
    }


    @Override
    protected void initListener() {
        super.initListener();
        mIvAccountDelete.setOnClickListener(this);
        mIvPasswordDelete.setOnClickListener(this);

        // Sets the delete icons once for any text the fields already hold, since the watchers
        // below react only to later edits.
        checkEdittext();

        mAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                checkEdittext();
                // Focus jumps to the password field when the account reaches exactly 11
                // characters; typing a twelfth character does not move it again.
                if (charSequence != null && charSequence.length() == 11) {
                    mPassword.requestFocus();
                }
            }
        });

        mPassword.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                checkEdittext();
            }
        });
    }

    private void checkEdittext() {
        // Each delete icon is visible only while its own field has text.
        mIvAccountDelete.setVisibility(TextUtils.isEmpty(mAccount.getText()) ? View.GONE : View.VISIBLE);
        mIvPasswordDelete.setVisibility(TextUtils.isEmpty(mPassword.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * iv_img_verify is not in this list; it reaches onClick through the listener set in initView
     * and showVerifyImg.
     */
    @OnClick({R.id.iv_back_retrieve, R.id.iv_cancel_retrieve, R.id.iv_account_delete, R.id.iv_password_delete, R.id.btn_register_next, R.id.tv_calvoro_treaty, R.id.tv_have_account})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_calvoro_treaty:
                WebActivity.startActivity(getActivity(), new WebIntentProtocol("", CalvoroConstants.PROTOCOL_URL, 5, true));
                break;
            case R.id.iv_back_retrieve:
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_cancel_retrieve:
                // Finishes the whole activity, but only after the animation on mainView ends,
                // whereas back and have-account just remove this fragment.
                AnimUtils.runAnimView(mainView, new MyAnimListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mBaseActivity.finish();
                    }
                });
                break;
            case R.id.iv_account_delete:
                mAccount.setText("");
                break;
            case R.id.iv_password_delete:
                mPassword.setText("");
                break;
            case R.id.btn_register_next:
                // 避免快速点击导致接口多次重复调用
                if (CheckDoubleUtils.isFastDoubleClick())
                    return;
                getSmsCode();
                break;
            case R.id.tv_have_account:
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_img_verify:
                // A tap loads a new image under a new key, so the key sent later matches the image
                // on screen.
                mCheckKey = UUID.randomUUID().toString();
                mPresenter.getNoteImageCheckCode(getActivity(), mCheckKey);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only after the SMS send is accepted. If the image row is visible and its field is
     * empty, it stops with a toast; otherwise CheckUtils.validate decides whether the phone and
     * password may move on.
     */
    private void toCodeVerify() {
        String phoneStr = mAccount.getText().toString();
        String passwordStr = mPassword.getText().toString();
        if (TextUtils.isEmpty(etImgVerify.getText()) && rlVerifyImgLayout.getVisibility() == View.VISIBLE) {
            Tools.toast("请输入图片验证码...");
        } else {
            if (CheckUtils.validate(phoneStr, passwordStr)) {
                VerifyCodeFragment verifyCodeFragment = VerifyCodeFragment.newInstance(phoneStr, passwordStr, etImgVerify.getText().toString(), mCheckKey);
                // Lets the next fragment reveal the image-code row here: after 2000 ms this
                // fragment's handler calls showVerifyImg with an empty event string.
                verifyCodeFragment.mVerifyImgInterface = new VerifyCodeFragment.VerifyImgInterface() {
                    @Override
                    public void inputVerifyImg() {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showVerifyImg("");
                            }
                        }, 2000);
                    }
                };
                mBaseActivity.replaceFragment(R.id.content_frame_layout, verifyCodeFragment, 100);
            }
        }
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = "com.calvoro.show.verify.img")
    public void showVerifyImg(String event) {
        LogUtils.d("eventbus display   ------");
        rlVerifyImgLayout.setVisibility(View.VISIBLE);
        verifyImgLineView.setVisibility(View.VISIBLE);
        ivImgVerify.setOnClickListener(this);
        mCheckKey = UUID.randomUUID().toString();
        mPresenter.getNoteImageCheckCode(getActivity(), mCheckKey);
    }

    @Override
    public void imgVerifyResult(Bitmap bitmap, String errorMsg) {
        // A null bitmap leaves the previous image in place, and errorMsg is not shown.
        if (bitmap != null) {
            ivImgVerify.setImageBitmap(bitmap);
        }
    }

    @Override
    public void smsCodeVerifyResult(boolean result, String errorMsg) {
        // A failed send still moves on when the error text begins with the already-succeeded
        // prefix, so that reply counts as success.
        if (result) {
            toCodeVerify();
        } else if (errorMsg.startsWith("已经成功")) {
            toCodeVerify();
        }
    }

    @Override
    public void showImgVerifyDialog() {
        rlVerifyImgLayout.setVisibility(View.VISIBLE);
        verifyImgLineView.setVisibility(View.VISIBLE);
        mCheckKey = UUID.randomUUID().toString();
        mPresenter.getNoteImageCheckCode(getActivity(), mCheckKey);
    }

    @Override
    public void userMobileBindInfo(boolean result, String message) {}

    @Override
    protected VerifyPresenter createPresenter() {
        return new VerifyPresenter();
    }

    /**
     * Checks run in order: empty account, then CheckUtils.checkMobile. Only a number passing both
     * is sent, along with the current key and the image field's text, even while that row is
     * hidden.
     */
    private void getSmsCode() {
        if (TextUtils.isEmpty(mAccount.getText())) {
            Tools.toast("请输入手机号码");
        } else if (!CheckUtils.checkMobile(mAccount.getText().toString())) {
            Tools.toast("请填写正确的手机号！");
        } else {
            //发送短信验证码
            mPresenter.sendSmsCode(getActivity(), mAccount.getText().toString(), mCheckKey, etImgVerify.getText().toString());
        }
    }
}
