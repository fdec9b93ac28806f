/*
 * Runs the step where a user who has just signed in through a third-party account registers a new
 * phone account, binds the third-party identity to it and then signs in again. The arguments
 * Bundle carries openId, accessToken, unionId and openType. The next button checks the phone and
 * password, then opens a VerifyCodeFragment and hands it two callbacks: one shows an image-code
 * row, the other reports a finished registration. After a successful registration, the dialog's OK
 * button calls bindAccountPresenter. Its bindResult then drives mLoginPresenter. qqloginSuccess
 * stores the returned ticket and closes the activity. Three presenters share this fragment as
 * their view: VerifyPresenter comes from createPresenter, and BindPresenter and MyLoginPresenter
 * are attached in onActivityCreated.
 */
package cn.calvoro.fragment;

import android.content.DialogInterface;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.WebActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.login.BindPresenter;
import cn.calvoro.login.MyLoginPresenter;
import cn.calvoro.login.VerifyPresenter;
import cn.calvoro.login.view.BindView;
import cn.calvoro.login.view.MyLoginView;
import cn.calvoro.login.view.VerifyView;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.AppUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.MyTextWatcher;

import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.presenter.model.impl.RegisterAccount;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定账号注册
 *
 */
public class BiddingRegisterFragment extends MVPFragment<VerifyView, VerifyPresenter> implements VerifyView,  BindView,MyLoginView {

    /**
     * Keys read from the arguments Bundle. openId and accessToken feed both the bind call and the
     * follow-up login, unionId feeds only the login, and openType falls back to 1 when absent.
     */
    public static final String KEY_PARAMS_OPEN_ID = "openId";
    public static final String KEY_PARAMS_ACCESS_TOKEN = "accessToken";
    public static final String KEY_PARAMS_UNION_ID = "unionId";
    public static final String KEY_PARAMS_OPEN_TYPE = "openType";
    @butterknife.BindView(R.id.iv_back_retrieve)
    ImageView mIvBackLogin;
    @butterknife.BindView(R.id.iv_cancel_retrieve)
    ImageView mIvCancelLogin;
    @butterknife.BindView(R.id.actv_input_account)
    AutoCompleteTextView mAccount;
    @butterknife.BindView(R.id.iv_account_delete)
    ImageView mIvAccountDelete;
    @butterknife.BindView(R.id.et_password)
    EditText mPassword;
    @butterknife.BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @butterknife.BindView(R.id.btn_register_next)
    Button mBtnLogin;//注册下一步
    @butterknife.BindView(R.id.tv_agree_treaty)
    TextView mTvAgreeTreaty;//同意tailorx注册协议
    @butterknife.BindView(R.id.tv_calvoro_treaty)
    TextView mTvCalvoroTreaty;
    @butterknife.BindView(R.id.tv_have_account)
    TextView mTvNoAccount;//已有帐号返回

    @butterknife.BindView(R.id.rl_verify_img_layout)
    RelativeLayout rlVerifyImgLayout;//图片验证码布局
    @butterknife.BindView(R.id.verify_img_line)
    View verifyImgLineView;//图片验证码上边的横线
    @butterknife.BindView(R.id.iv_img_verify)
    ImageView ivImgVerify;//图片验证码
    @butterknife.BindView(R.id.et_img_verify)
    EditText etImgVerify;//图片验证码输入框
    /**
     * A fresh random UUID is made for each image request and passed on to VerifyCodeFragment with
     * the typed code, so the code can be matched to the image it came from. It stays null until
     * the first image request, so a first next-step passes a null key.
     */
    private String mCheckKey;//图片验证码key

    /**
     * Receives bind results through bindResult, because this fragment is attached as its view.
     */
    private BindPresenter bindAccountPresenter;
    private RegisterAccount mRegisterAccount;
    /**
     * Holds the fragment arguments, or stays null when none were given; in that case confirming
     * the success dialog does nothing.
     */
    private Bundle dataBundle;

    /**
     * Receives login results through qqloginSuccess and the other login callbacks.
     */
    private MyLoginPresenter mLoginPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mainView is a superclass field. The binding must happen here, because later steps such
        // as initView touch the bound views.
        mainView = inflater.inflate(R.layout.register_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * The args stored here are what parseIntent reads back into dataBundle.
     */
    public static BiddingRegisterFragment newInstance(Bundle args) {

        BiddingRegisterFragment fragment = new BiddingRegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must be a BaseActivity, because the click handlers call its
        // removeFragment and replaceFragment.
        mBaseActivity = (BaseActivity) getActivity();
        init();
        // Both extra presenters are created only after init() has returned, so they exist before
        // any click can reach the bind or login callbacks.
        bindAccountPresenter = new BindPresenter();
        bindAccountPresenter.attachView(this);
        mLoginPresenter = new MyLoginPresenter();
        mLoginPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The image-code row stays hidden until VerifyCodeFragment asks for it through
        // inputVerifyImg.
        rlVerifyImgLayout.setVisibility(View.GONE);
        verifyImgLineView.setVisibility(View.GONE);
        // iv_img_verify is not in the @OnClick list, so its listener is set here; a tap requests a
        // new image.
        ivImgVerify.setOnClickListener(this);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            dataBundle = getArguments();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvAccountDelete.setOnClickListener(this);
        mIvPasswordDelete.setOnClickListener(this);

        // Run once before the watchers are attached, so the delete icons match any text the fields
        // already hold.
        checkEdittext();
        mAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                checkEdittext();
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

    /**
     * Shows each delete icon only while its field holds text; for example, clearing the account
     * field hides the account icon on the next text change.
     */
    private void checkEdittext() {
        mIvAccountDelete.setVisibility(TextUtils.isEmpty(mAccount.getText()) ? View.GONE
                : View.VISIBLE);
        mIvPasswordDelete.setVisibility(!TextUtils.isEmpty(mPassword.getText())
                ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back_retrieve, R.id.iv_cancel_retrieve, R.id.iv_account_delete,
            R.id.iv_password_delete, R.id.btn_register_next, R.id.tv_calvoro_treaty,
            R.id.tv_have_account})
    @Override
    public void onClick(View view) {
        // Guards against clicks that arrive after the fragment has been detached, when
        // getActivity() returns null.
        if (getActivity() == null) return;
        switch (view.getId()) {
            // Opens the agreement page in WebActivity and closes the hosting activity, so
            // returning from the page does not come back to this form.
            case R.id.tv_calvoro_treaty:
                //Tailorx服务协议
                WebActivity.startActivity(getActivity(), new WebIntentProtocol("Tailorx服务协议", CalvoroConstants.PROTOCOL_URL, 5, true));
                getActivity().finish();
                break;
            case R.id.iv_back_retrieve:
                //返回上一页
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_cancel_retrieve:
                mBaseActivity.finish();
                break;
            case R.id.iv_account_delete:
                mAccount.setText("");
                break;
            case R.id.iv_password_delete:
                mPassword.setText("");
                break;
            case R.id.btn_register_next:
                //注册下一步
                String phoneStr = mAccount.getText().toString();
                String passwordStr = mPassword.getText().toString();
                // The image code is required only while its row is visible; an empty field with
                // the row hidden lets the click through.
                if (TextUtils.isEmpty(etImgVerify.getText()) && rlVerifyImgLayout.getVisibility() == View.VISIBLE) {
                    Tools.toast("请输入图片验证码...");
                    return;
                }
                // When validation fails, nothing more happens here; any feedback comes from
                // CheckUtils.
                if (CheckUtils.validate(phoneStr, passwordStr)) {
                    VerifyCodeFragment verifyCodeFragment = VerifyCodeFragment.newInstance(phoneStr
                            , passwordStr, etImgVerify.getText().toString(), mCheckKey);
                    // Called by VerifyCodeFragment when it needs an image code. It shows the row,
                    // makes a new key and requests the image for that key; the bitmap comes back
                    // through imgVerifyResult.
                    verifyCodeFragment.mVerifyImgInterface = new VerifyCodeFragment.VerifyImgInterface() {
                        @Override
                        public void inputVerifyImg() {
                            rlVerifyImgLayout.setVisibility(View.VISIBLE);//显示图片验证码输入框
                            verifyImgLineView.setVisibility(View.VISIBLE);
                            mCheckKey = UUID.randomUUID().toString();
                            mPresenter.getNoteImageCheckCode(getActivity(), mCheckKey);
                        }
                    };
                    // Called by VerifyCodeFragment after registration succeeds. The dialog cannot
                    // be cancelled, so the user has to press OK, which starts the bind with the
                    // new username and password.
                    verifyCodeFragment.mBindLoginInterface = new VerifyCodeFragment.BindLoginInterface() {
                        @Override
                        public void bindLogin(String username, String password,String message) {
                            new CommonDialog.Builder(getActivity()).setMessage(TextUtils.isEmpty(message)? "注册成功.":message)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            //注册成功，绑定并登录
                                            if(dataBundle!=null) {
                                                String openId = dataBundle.getString(KEY_PARAMS_OPEN_ID, "");
                                                String accessToken = dataBundle.getString(KEY_PARAMS_ACCESS_TOKEN, "");
                                                // openType is read as an int but sent to bindAccount
                                                // as a string, for example 1 becomes "1".
                                                int openType = dataBundle.getInt(KEY_PARAMS_OPEN_TYPE, 1);//第三方登录获取到的类型
                                                bindAccountPresenter.bindAccount(getActivity(),"https://passport.account-service.example/api/v2/account/bind-open-account", username, password,openId,Integer.toString(openType),1,accessToken);
                                            }
                                        }
                                    }).show();
                        }
                    };
                    //进入验证码界面
                    mBaseActivity.replaceFragment(R.id.content_frame_layout, verifyCodeFragment,100);
                }

                break;
            case R.id.tv_have_account:
                mBaseActivity.removeFragment();
                break;

            case R.id.iv_img_verify:
                // A new key is made for each refresh, so the image shown always pairs with the key
                // that will later be sent.
                mCheckKey = UUID.randomUUID().toString();
                mPresenter.getNoteImageCheckCode(getActivity(), mCheckKey);
                break;

            default:
                break;
        }
    }

    private void getSmsCodeWithImgCode(String phoneStr, String imgVerify) {
        if (TextUtils.isEmpty(imgVerify)) {
            Tools.toast("请输入验证码...");
        }
    }

    /**
     * A null bitmap leaves the previous image in place; stkCode is not used.
     */
    @Override
    public void imgVerifyResult(Bitmap bitmap, String stkCode) {
        if (bitmap != null) {
            ivImgVerify.setImageBitmap(bitmap);
        }
    }

    @Override
    public void smsCodeVerifyResult(boolean isSuccess, String msg) {

    }

    @Override
    public void showImgVerifyDialog() {

    }

    @Override
    public void userMobileBindInfo(boolean flag, String message) {

    }

    /**
     * The VerifyPresenter built here is mPresenter, which serves the image-code requests made in
     * onClick.
     */
    @Override
    protected VerifyPresenter createPresenter() {
        return new VerifyPresenter();
    }

    /**
     * 获取TGT
     */
    private void getTgt(String openId,String unionId,String accessToken,int openType) {
        // One device ID supplies both deviceToken and deviceUdid, and version is the app's version
        // name.
        String deviceID = CalvoroUiKIt.deviceID;
        String deviceToken = deviceID;
        String version = AppUtils.getVersionName(getActivity());
        String deviceUdid = deviceID;
        String deviceType = "1";
        mLoginPresenter.loginQqOrWeiXin(getActivity(),deviceType,deviceUdid,version,deviceToken,"ZALNOLIX",false,"",accessToken,openId,unionId,openType,String.valueOf(false));
    }


    /**
     * The message is always toasted. Only on success are the stored credentials read again and
     * used to sign in through getTgt.
     */
    @Override
    public void bindResult(boolean success, String message) {
        Tools.toast(message);
        if (success) {
            String openId = dataBundle.getString(KEY_PARAMS_OPEN_ID, "");
            String unionId = dataBundle.getString(KEY_PARAMS_UNION_ID, "");
            String accessToken = dataBundle.getString(KEY_PARAMS_ACCESS_TOKEN, "");
            int openType = dataBundle.getInt(KEY_PARAMS_OPEN_TYPE, 1);//第三方登录获取到的类型
            getTgt(openId, unionId, accessToken, openType);// 绑定成功后再次使用openId accessToken登录
        }
    }

    @Override
    public void loginFailure(String message) {
    }

    @Override
    public void loginSuccess(String username, String password,String message) {
    }

    @Override
    public void loginFailure(String errCode, String message) {
    }

    /**
     * Only a response containing "tgt" saves the ticket, toasts success and finishes the activity.
     * A response without it does nothing further, and malformed JSON shows the parse-error toast.
     */
    @Override
    public void qqloginSuccess(String result) {
        progressDismiss();
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("tgt")) {
                String tgt = jsonObject.getString("tgt");
                DataConstant.saveLocalTGT(getActivity(), tgt);
                if (jsonObject.has("username")) {
                    // The username is stored only when the response includes it, so an earlier
                    // stored account stays otherwise.
                    PreUtils.setString(CalvoroPreference.account, jsonObject.getString("username"));
                }
                Tools.toast("登录成功");
                getActivity().finish();
            }
        } catch (JSONException e) {
            Tools.toast(CalvoroConstants.DATA_PARSE_ERRRO);
        }
    }

    @Override
    public void qqloginFailure(String loginWay, String message) {

    }

    @Override
    public void getCustomerDetail(boolean isSuccess, String message, UserProtocol protocol) {
    }
}
