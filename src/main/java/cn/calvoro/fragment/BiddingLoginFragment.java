/*
 * Lets a user who has a third-party (QQ or WeChat) authorization link it to an existing
 * phone/password account, then log in with that authorization. The caller passes openId, unionId,
 * accessToken and openType in the arguments bundle. A valid click sends them to
 * BindPresenter.bindAccount. A successful bindResult calls getTgt, which runs device checks and
 * starts the third-party login through MyLoginPresenter. When that succeeds, qqloginSuccess calls
 * addCustomer. A later loginSuccess saves the returned tgt and fetches customer details.
 * Successful details bind the push account and close the activity after an animation.
 */
package cn.calvoro.fragment;

import android.animation.Animator;
import android.content.DialogInterface;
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.CalvoroApplication;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.WebActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.login.BindPresenter;
import cn.calvoro.login.MyLoginPresenter;
import cn.calvoro.login.RenewDevicesPresenter;
import cn.calvoro.login.view.BindView;
import cn.calvoro.login.view.IRenewDevices;
import cn.calvoro.login.view.MyLoginView;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.AnimUtils;
import cn.calvoro.utils.AppUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.MyAnimListener;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.download.CheckVersionPresenter;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.view.MyTextWatcher;

import com.alibaba.sdk.android.push.CommonCallback;
import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.UMShareAPI;
import com.zalnolix.android.commons.constants.DataConstant;

import org.json.JSONObject;

public class BiddingLoginFragment extends MVPFragment<BindView, BindPresenter> implements BindView, MyLoginView, IRenewDevices {

    /**
     * Keys under which the caller's arguments bundle carries the third-party authorization.
     * onClick and bindResult both read them back.
     */
    public static final String KEY_PARAMS_OPEN_TYPE = "openType";
    public static final String KEY_PARAMS_OPEN_ID = "openId";
    public static final String KEY_PARAMS_UNION_ID = "unionId";
    public static final String KEY_PARAMS_ACCESS_TOKEN = "accessToken";
    @butterknife.BindView(R.id.btn_register_next)
    Button mBtnLogin;
    private CommonDialog changeDeviceDialog;
    @butterknife.BindView(R.id.iv_cancel_retrieve)
    ImageView mIvCancelLogin;
    @butterknife.BindView(R.id.actv_input_account)
    AutoCompleteTextView mAccount;
    @butterknife.BindView(R.id.et_password)
    EditText mPassword;
    @butterknife.BindView(R.id.tv_calvoro_treaty)
    TextView mTvCalvoroTreaty;//tailorx服务协议
    @butterknife.BindView(R.id.iv_account_delete)
    ImageView mIvAccountDelete;
    @butterknife.BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @butterknife.BindView(R.id.iv_wechat_login)
    ImageView mIvWechatLogin;
    @butterknife.BindView(R.id.iv_qq_login)
    ImageView mIvQqLogin;
    @butterknife.BindView(R.id.tv_agree_treaty)
    TextView mTvAgreeTreaty;
    private MyLoginPresenter mLoginPresenter;
    private RenewDevicesPresenter mRenewDevicesPresenter;
    private String mImei;
    private CommonDialog bindAccountDialog;
    private CheckVersionPresenter checkVersionPresenter;
    private boolean isNeedCheckVersion;

    //默认方式或qq方式或者微信方式登陆
    private int defaultOrQqOrWeiXin = 1;
    private UMShareAPI umShareAPI;
    private Bundle dataBundle;
    private int openType;

    public BiddingLoginFragment() {
    }

    /**
     * The bundle becomes the fragment arguments, and parseIntent keeps it as dataBundle. Without
     * an openId in it, a login click only shows a toast.
     */
    public static BiddingLoginFragment newInstance(Bundle bundle) {
        BiddingLoginFragment fragment = new BiddingLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.bidding_login_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * The login and renew-device presenters are attached here. The button starts disabled, and the
     * text watchers enable it only once both fields hold text.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBaseActivity = (BaseActivity) getActivity();
        init();
        // The IMEI is read once. validate(false) later rejects an empty value.
        mImei = AppUtils.getIMEI(getActivity());
        mLoginPresenter = new MyLoginPresenter();
        mLoginPresenter.attachView(this);
        mRenewDevicesPresenter = new RenewDevicesPresenter();
        mRenewDevicesPresenter.attachView(this);
        mAccount.requestFocus();
        showKeyboard(true);
        mBtnLogin.setEnabled(false);
        mBtnLogin.clearFocus();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            dataBundle = getArguments();
        }

    }

    /**
     * 监听删除
     */
    private void checkEditText() {
        mIvAccountDelete.setVisibility(TextUtils.isEmpty(mAccount.getText()) ? View.GONE : View.VISIBLE);
        mIvPasswordDelete.setVisibility(TextUtils.isEmpty(mPassword.getText()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvAccountDelete.setOnClickListener(this);
        mIvPasswordDelete.setOnClickListener(this);
        checkEditText();
        mAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkEditText();
                // Enabled only when both fields are non-empty; clearing either field disables the
                // button again.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPassword.getText())) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.requestFocus();
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.clearFocus();
                }

                // Typing the 11th character, the length of a mobile number, moves focus to the
                // password field. Pasting any 11-character text does the same.
                if (s.length() == 11) {//当输入手机号码，焦点移到输入密码框
                    mPassword.requestFocus();
                }
            }
        });
        mPassword.addTextChangedListener(new MyTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                checkEditText();
                // Mirrors the account watcher so the button state is the same whichever field
                // changed last.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mAccount.getText())) {
                    mBtnLogin.setEnabled(true);
                    mBtnLogin.requestFocus();
                } else {
                    mBtnLogin.setEnabled(false);
                    mBtnLogin.clearFocus();
                }
            }
        });
    }

    @OnClick({R.id.tv_calvoro_treaty, R.id.iv_cancel_retrieve, R.id.iv_account_delete, R.id.iv_password_delete, R.id.btn_register_next, R.id.iv_qq_login, R.id.iv_wechat_login})
    @Override
    public void onClick(View v) {
        // Clicks that arrive after the fragment detaches are ignored, because every branch needs
        // the activity.
        if (getActivity() == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_calvoro_treaty://Tailorx服务协议
                // The login activity is finished right after the agreement page opens, so going
                // back from that page does not return here.
                WebActivity.startActivity(getActivity(), new WebIntentProtocol("TailorX服务协议", CalvoroConstants.PROTOCOL_URL, 5, true));
                getActivity().finish();//关闭登陆
                break;
            case R.id.iv_cancel_retrieve:
                getActivity().finish();//关闭登陆
                break;
            case R.id.iv_account_delete:
                mAccount.setText("");
                break;
            case R.id.iv_password_delete:
                mPassword.setText("");
                break;
            case R.id.btn_register_next: {
                // validate() shows its own toast on failure, so nothing else happens here when it
                // returns false.
                if (validate()) {
                    String phone = mAccount.getText().toString();
                    String password = mPassword.getText().toString();
                    String openIds = "";
                    int openTypes = 1;
                    String accessTokens = "";
                    // Defaults when no bundle is present: an empty openId and token, and openType
                    // 1.
                    if (dataBundle != null) {
                        openIds = dataBundle.getString(KEY_PARAMS_OPEN_ID, "");
                        openTypes = dataBundle.getInt(KEY_PARAMS_OPEN_TYPE, 1);
                        accessTokens = dataBundle.getString(KEY_PARAMS_ACCESS_TOKEN, "");
                    }

                    // Binding needs an openId, and this early return also means bindResult can
                    // only be reached with a non-null dataBundle.
                    if (TextUtils.isEmpty(openIds)) {
                        Tools.toast("未获取到授权登录信息...");
                        return;
                    }
                    //绑定该标识和已有的账号
                    mPresenter.bindAccount(getActivity(), "https://passport.account-service.example/api/v2/account/bind-open-account", phone, password, openIds, Integer.toString(openTypes), 1, accessTokens);
                    return;

                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Checks, in this order, a non-empty phone, a phone accepted by CheckUtils.checkMobile, and a
     * non-empty password. The first failure shows a toast and returns false.
     */
    private boolean validate() {
        boolean result = false;
        String phone_num = mAccount.getText().toString().trim();
        if (phone_num.equals("")) {
            Tools.toast("请填写手机号！");
        } else if (!CheckUtils.checkMobile(phone_num)) {
            Tools.toast("请填写正确的手机号！");
        } else {
            String sms = mPassword.getText().toString().trim();
            if (sms.equals("")) {
                Tools.toast("请填写密码！");
            } else {
                result = true;
            }
        }
        return result;
    }


    @Override
    public void loginFailure(String erresponse) {
        Tools.toast(erresponse);
    }

    /**
     * Reads the "tgt" field from the JSON response and saves it before asking for customer
     * details. A missing field or malformed JSON is printed, and then no details are fetched.
     */
    @Override
    public void loginSuccess(String phone_num, String passwordEt, String response) {
        if (response != null) {
            try {
                String tgt = new JSONObject(response).getString("tgt");
                DataConstant.saveLocalTGT(getActivity(), tgt);
                PreUtils.setString(CalvoroPreference.telephone, phone_num);
                mLoginPresenter.getCustomerDetail(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Device checks always run; the account and password checks run only when flag is true. getTgt
     * passes false, because the account and password were already checked before binding.
     */
    private boolean validate(boolean flag) {
        boolean result = false;
        if ("".equals(mImei)) {
            Tools.toast("无法识别手机身份，请不要禁用读取IMEI码的权限");
        } else if (CalvoroApplication.checkimeisame(mImei) || CalvoroApplication.checkisVirtualDevice()) {
            Tools.toast("请使用真实设备！");
        } else {
            result = true;
            if (flag) {
                String phone_num = mAccount.getText().toString().trim();
                if (phone_num.equals("")) {
                    result = false;
                    Tools.toast("请填写UTOUU账号！");
                } else if (!CheckUtils.checkMobile(phone_num)) {
                    result = false;
                    Tools.toast("请填写正确的UTOUU账号！");
                } else {
                    String sms = mPassword.getText().toString().trim();
                    if (sms.equals("")) {
                        result = false;
                        Tools.toast("请填写密码！");
                        mPassword.requestFocus();
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (checkVersionPresenter != null && checkVersionPresenter.isViewAttached()) {
            checkVersionPresenter.detacheView();
        }
    }

    /**
     * Stops silently after a toast if the device checks fail. The device token doubles as the
     * UDID, and openType is passed on unchanged from the bundle.
     */
    private void getTgt(String openId, String unionId, String accessToken, int openType) {
        if (validate(false)) {
            String deviceToken = CalvoroUiKIt.deviceID;
            String deviceUdid = deviceToken;
            String version = AppUtils.getVersionName(getActivity());
            String deviceName = "1";
            defaultOrQqOrWeiXin = 3;
            mLoginPresenter.loginQqOrWeiXin(getActivity(), deviceName, deviceUdid, version, deviceToken, "ZALNOLIX", false, "", accessToken, openId, unionId, openType, String.valueOf(false));
        }
    }

    /**
     * The toast shows the presenter's message whether binding succeeded or not. On success the
     * bundle is known to be non-null, because onClick only binds after reading an openId from it.
     */
    @Override
    public void bindResult(boolean success, String message) {
        Tools.toast(message);
        if (success) {
            String openId = dataBundle.getString(KEY_PARAMS_OPEN_ID, "");
            String unionId = dataBundle.getString(KEY_PARAMS_UNION_ID, "");
            String accessToken = dataBundle.getString(KEY_PARAMS_ACCESS_TOKEN, "");
            int openType = dataBundle.getInt(KEY_PARAMS_OPEN_TYPE, 1);
            //如果绑定是以前某个帐号成功，则跳转登陆，不进入填资料界面
            getTgt(openId, unionId, accessToken, openType);
        }
    }


    @Override
    protected BindPresenter createPresenter() {
        return new BindPresenter();
    }

    @Override
    public void loginFailure(String errCode, String message) {
        Tools.toast(message);
    }

    /**
     * Forwards the current account and password text together with the third-party login response
     * to addCustomer.
     */
    @Override
    public void qqloginSuccess(String response) {
        mLoginPresenter.addCustomer(getActivity(), mAccount.getText().toString(), mPassword.getText().toString(), response);
    }

    @Override
    public void qqloginFailure(String errCode, String message) {
        Tools.toast(message);
        // Only error code "-10" offers the dialog. Its OK button requests an SMS code for the
        // typed account through the renew-device presenter; other codes only toast.
        if ("-10".equals(errCode)) {
            changeDeviceDialog = new CommonDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tools.toast("获取短信验证码中");
                            mRenewDevicesPresenter.getSms(getActivity(), mAccount.getText().toString());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            if (changeDeviceDialog.isShowing()) {
                changeDeviceDialog.dismiss();
            }
            changeDeviceDialog.show();
        }
    }

    @Override
    public void getSmsSuccess(String response) {

    }

    @Override
    public void getSmsFailure(String message) {
    }

    /**
     * A failed lookup does nothing, which leaves the screen open. On success the user id is bound
     * to the push service when one exists; that bind's result is only logged.
     */
    @Override
    public void getCustomerDetail(boolean success, String message, UserProtocol userDetail) {
        if (success) {
            if (CalvoroApplication.pushService != null) {
                LogUtils.d("阿里云保存用户id=：：：：：" + userDetail.userId);
                CalvoroApplication.pushService.bindAccount(String.valueOf(userDetail.userId), new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        LogUtils.d("阿里云保存用户:" + "成功" + s);
                    }

                    @Override
                    public void onFailed(String errorCode, String errorMessage) {
                        LogUtils.d("阿里云保存用户:" + errorCode + "==========" + errorMessage);
                    }
                });

            }
            // Any running animation is cleared first so the exit animation starts cleanly. Its end
            // callback checks getActivity because the fragment may have detached in the meantime.
            mainView.clearAnimation();
            AnimUtils.runAnimView(mainView, new MyAnimListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
