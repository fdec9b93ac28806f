/*
 * Collects an account and password and, with the open-login values passed in as fragment
 * arguments, asks BindAccountPresenter to bind the account to that login. The arguments Bundle
 * goes from newInstance through parseIntent into dataBundle, which bind() reads when the login
 * button is tapped. The presenter answers through success or failure, and either way the outcome
 * goes to the optional BindResult listener. Back removes the fragment through the host
 * BaseActivity, and each delete icon clears its field and refocuses it.
 */
package cn.calvoro.fragment;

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
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.login.BindAccountPresenter;
import cn.calvoro.login.view.BindAccountView;
import cn.calvoro.utils.Tools;

import com.zalnolix.android.commons.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 输入账号
 **/

public class BindingAccountFragment extends MVPFragment<BindAccountView, BindAccountPresenter> implements BindAccountView {

    @BindView(R.id.iv_back_binding)
    ImageView mIvBackBinding;
    @BindView(R.id.tv_account_binding)
    TextView mTvAccountBinding;
    @BindView(R.id.iv_cancel_binding)
    ImageView mIvCancelBinding;
    @BindView(R.id.actv_input_account)
    AutoCompleteTextView mAccount;
    @BindView(R.id.iv_account_delete)
    ImageView mIvAccountDelete;
    @BindView(R.id.et_password)
    EditText mPassword;
    @BindView(R.id.iv_password_delete)
    ImageView mIvPasswordDelete;
    @BindView(R.id.btn_binding_login)
    Button mBtnBindingLogin;
    @BindView(R.id.tv_agree_treaty)
    TextView mTvAgreeTreaty;
    @BindView(R.id.tv_calvoro_treaty)
    TextView mTvCalvoroTreaty;
    /**
     * Launch arguments holding the open-login keys below; stays null when the fragment was created
     * without arguments, and bind() then uses its defaults.
     */
    private Bundle dataBundle;
    /**
     * 授权登陆参数openId
     */
    public static final String KEY_PARAMS_OPEN_ID = "openId";
    /**
     * 授权登陆参数openType
     */
    public static final String KEY_PARAMS_OPEN_TYPE = "openType";
    /**
     * 授权登陆参数unionId
     */
    public static final String KEY_PARAMS_UNION_ID = "unionId";
    /**
     * 授权登陆参数accessToken
     */
    public static final String KEY_PARAMS_ACCESS_TOKEN = "accessToken";


    /**
     * A null args leaves dataBundle null, so bind() will stop at the missing-login toast.
     */
    public static BindingAccountFragment newInstance(Bundle args) {

        BindingAccountFragment bindingAccountFragment = new BindingAccountFragment();
        bindingAccountFragment.setArguments(args);
        return bindingAccountFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.binding_account_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException if the host is not a BaseActivity; the back action in
        // onClick relies on this field.
        mBaseActivity = (BaseActivity) getActivity();
        //设置按钮文字
        mBtnBindingLogin.setText("绑定账号");
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            //初始化参数数据
            dataBundle = getArguments();
        }
    }

    @Override
    @OnClick({R.id.iv_back_binding, R.id.iv_cancel_binding, R.id.iv_account_delete, R.id.iv_password_delete,
            R.id.btn_binding_login, R.id.tv_calvoro_treaty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_binding:
                mBaseActivity.removeFragment();
                break;
            case R.id.iv_account_delete:
                mAccount.setText("");
                mAccount.requestFocus();
                break;
            case R.id.iv_password_delete:
                mPassword.setText("");
                mPassword.requestFocus();
                break;
            case R.id.btn_binding_login:
                bind();
                break;
        }
    }

    /**
     * 绑定账号操作
     */
    private void bind() {
        // Without a presenter the tap is ignored. Checks run in the order account, password,
        // openId, and the first empty one shows its toast and stops; trim makes whitespace-only
        // input count as empty.
        if (mPresenter == null) {
            return;
        }
        String mobile = mAccount.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast(getActivity(), "请填写账号...");
        } else {
            String password = mPassword.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showShortToast(getActivity(), "请填写密码...");
            } else {
                String openId = "";
                String accessToken = "";
                // Defaults when dataBundle is null are an empty openId and accessToken and
                // openType 1; openType is sent as text, so 1 becomes "1".
                int openType = 1;
                if (dataBundle != null) {
                    //初始化参数数据
                    openId = dataBundle.getString(KEY_PARAMS_OPEN_ID, "");
                    openType = dataBundle.getInt(KEY_PARAMS_OPEN_TYPE, 1);
                    accessToken = dataBundle.getString(KEY_PARAMS_ACCESS_TOKEN, "");
                }
                if (TextUtils.isEmpty(openId)) {
                    ToastUtils.showShortToast(getActivity(), "未获取到授权登录信息...");
                    return;
                }
                // The result of this request comes back through success or failure.
                mPresenter.bindAccount(getActivity(), "https://passport.provider.example/api/v2/account/bind-open-account", mobile, password, openId, openType
                        + "", 1, accessToken);
            }
        }
    }

    @Override
    public void success(String content) {
        // Success is assumed unless the JSON has success set to false. Example:
        // {"success":false,"message":"x"} toasts x and reports false, while {"code":0} or text
        // that is not JSON reports true with the raw content. If message is missing, getString
        // throws after isSuccess is already false, so false is still reported.
        boolean isSuccess = true;
        try {
            JSONObject jsonObject = new JSONObject(content);
            if (jsonObject.has("success") && !jsonObject.getBoolean("success")) {
                isSuccess = false;
                Tools.toast(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mBindResult != null) {
            mBindResult.bindResult(isSuccess, content);
        }
    }

    @Override
    public void failure(String message) {
        // The null check lets the fragment run with no listener attached.
        Tools.toast(message);
        if (mBindResult != null) {
            mBindResult.bindResult(false, message);
        }
    }

    /**
     * Optional listener set by the caller; success and failure each call it once per response.
     */
    public BindResult mBindResult;

    public interface BindResult {
        void bindResult(boolean isSuccess, String message);
    }

    @Override
    protected BindAccountPresenter createPresenter() {
        return new BindAccountPresenter();
    }
}
