/*
 * Drives the login screen: the user enters a mobile number and password or authorizes through QQ
 * or WeChat with UMShareAPI, and MyLoginPresenter exchanges those for a tgt value saved through
 * DataConstant.saveLocalTGT. A successful login starts MyPresenter.getCustomerDetail, whose
 * callback binds the user id to the push service and finishes the host activity after an exit
 * animation. Third-party results flow from CustomUMAuthListener into the getTgt overloads, and
 * failures reach loginFailure(String, String), where code -11 opens bind-or-register screens using
 * the credential fields the listener filled. onActivityResult must forward results to umShareAPI
 * for third-party authorization to complete.
 */
package cn.calvoro.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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
import cn.calvoro.CalvoroApplication;
import cn.calvoro.CalvoroUiKIt;
import cn.calvoro.WebActivity;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.login.MyLoginPresenter;
import cn.calvoro.login.view.MyLoginView;
import cn.calvoro.presenter.MyPresenter;
import cn.calvoro.protocol.CustomOrderProtocol;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.protocol.WebIntentProtocol;
import cn.calvoro.utils.AnimUtils;
import cn.calvoro.utils.AppUtils;
import cn.calvoro.utils.CheckUtils;
import cn.calvoro.utils.MyAnimListener;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.download.CheckVersionPresenter;
import cn.calvoro.utils.download.CheckVersionView;
import cn.calvoro.utils.download.DownloadNewVersion;
import cn.calvoro.utils.download.UpdateCallBack;
import cn.calvoro.utils.download.VersionProtocol;
import cn.calvoro.view.MyView;
import cn.calvoro.widget.CommonDialog;
import cn.calvoro.widget.LoadingProgress;
import cn.calvoro.widget.view.MyTextWatcher;

import com.alibaba.sdk.android.push.CommonCallback;
import com.apkfuns.logutils.LogUtils;
import com.umeng.socialize.Config;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalnolix.android.commons.constants.DataConstant;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for three presenters: MyLoginPresenter (from createPresenter) for login
 * calls, MyPresenter for the customer-detail lookup, and CheckVersionPresenter for the update
 * prompt.
 */
public class MyLoginFragment extends MVPFragment<MyLoginView, MyLoginPresenter> implements MyLoginView, MyView, CheckVersionView {

  /**
   * Request codes matched in onActivityResult; each one decides which extras are read back from
   * the returned Intent.
   */
  private static final int REQUEST_CODE_CHANGE_DEVICE = 1;
  private static final int REQUEST_CODE_BIND_ACCOUNT = 2;
  private static final int REQUEST_CODE_REGISTER_ACCOUNT_AND_BIND = 3;
  private static final int REQUEST_CODE_REGISTER_ACCOUNT = 4;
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
  @BindView(R.id.tv_calvoro_treaty)
  TextView mTvCalvoroTreaty;
  @BindView(R.id.tv_forget_password)
  TextView mTvForgetPassword;
  @BindView(R.id.tv_have_account)
  TextView mTvNoAccount;
  @BindView(R.id.iv_wechat_login)
  ImageView mIvWechatLogin;
  @BindView(R.id.iv_qq_login)
  ImageView mIvQqLogin;
  @BindView(R.id.tv_agree_treaty)
  TextView mTvAgreeTreaty;

  /**
   * Credentials from the last third-party authorization; CustomUMAuthListener sets them just
   * before calling getTgt, and the -11 bind dialog copies them into the bundle it passes on.
   */
  private String unionId = "";
  private String accessToken;
  private String openId;
  private UMShareAPI umShareAPI;

  private int defaultOrQqOrWeiXin = 1;//默认为1 qq为2,微信为3

  private CheckVersionPresenter checkVersionPresenter;
  /**
   * Gates checkVersion: the remote check runs only while this is true, and it is cleared on use,
   * so one setting yields at most one check.
   */
  private boolean isNeedCheckVersion = false;

  private CommonDialog changeDeviceDialog;
  private CommonDialog bindAccountDialog;
  /**
   * 1 for QQ, 2 for WeChat, as set by CustomUMAuthListener.
   */
  private int openType;
  private MyPresenter mMyPresenter;
  /**
   * Read once in onActivityCreated and checked by validate(boolean) before any third-party login
   * is sent.
   */
  private String mImei;

  public static MyLoginFragment newInstance() {
    Bundle args = new Bundle();
    MyLoginFragment fragment = new MyLoginFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // mainView is kept because the exit animations in onClick and getCustomerDetail run on it.
    mainView = inflater.inflate(R.layout.login_fragment, container, false);
    mUnbinder = ButterKnife.bind(this, mainView);
    return mainView;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The host must be a BaseActivity, because replaceFragment on it swaps in the
    // password-recovery, register and bind screens.
    mBaseActivity = (BaseActivity) getActivity();

    init();

    // Attached here so that getCustomerDetail results come back to this fragment after either kind
    // of login succeeds.
    mMyPresenter = new MyPresenter();
    mMyPresenter.attachView(this);

    mImei = AppUtils.getIMEI(getActivity());
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Each time the fragment is shown again, the account field takes focus.
    if (!hidden) {
      mAccount.requestFocus();
    }
  }

  /**
   * Shows each clear icon only while its field has text; called during setup and after every edit
   * of either field.
   */
  private void checkEditText() {
    if (mIvAccountDelete != null) {
      mIvAccountDelete.setVisibility(TextUtils.isEmpty(mAccount.getText()) ? View.GONE : View.VISIBLE);
    }
    if (mIvPasswordDelete != null) {
      mIvPasswordDelete.setVisibility(TextUtils.isEmpty(mPassword.getText()) ? View.GONE : View.VISIBLE);
    }
  }

  @Override
  protected void initListener() {
    super.initListener();

    mIvAccountDelete.setOnClickListener(this);
    mIvPasswordDelete.setOnClickListener(this);

    checkEditText();
    mAccount.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        checkEditText();
        // Once the account reaches eleven characters, focus jumps to the password field with the
        // cursor at its start; typing the eleventh digit moves input there without a tap.
        if (charSequence.length() == 11) {
          mPassword.setSelection(0);
          mPassword.requestFocus();
          mPassword.setCursorVisible(true);
        }
      }
    });

    mPassword.addTextChangedListener(new MyTextWatcher() {
      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        super.onTextChanged(charSequence, start, before, count);
        checkEditText();
      }
    });
  }

  @OnClick({R.id.tv_calvoro_treaty, R.id.iv_cancel_retrieve,
      R.id.iv_account_delete, R.id.iv_password_delete,
      R.id.btn_register_next, R.id.iv_wechat_login,
      R.id.iv_qq_login, R.id.tv_forget_password, R.id.tv_have_account})
  @Override
  public void onClick(View view) {
    // Every branch needs a live activity to launch a screen or to finish, so clicks after
    // detachment are ignored.
    if (getActivity() == null) {
      return;
    }

    switch (view.getId()) {
      case R.id.tv_calvoro_treaty:
        WebActivity.startActivity(getActivity(), new WebIntentProtocol("TailorX服务协议", CalvoroConstants.PROTOCOL_URL, 5, true));
        break;
      case R.id.iv_cancel_retrieve:
        // Closing plays the exit animation on mainView and finishes the activity only when the
        // animation ends.
        AnimUtils.runAnimView(mainView, new MyAnimListener() {
          @Override
          public void onAnimationEnd(Animator animator) {
            getActivity().finish();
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
        // Input is checked by validate() before the request; the device checks in
        // validate(boolean) belong to the third-party path.
        if (!validate()) {
          return;
        }
        String account = mAccount.getText().toString();
        String password = mPassword.getText().toString();
        String version = "1.1";
        // Sends the untrimmed field text with fixed device type and version strings;
        // CalvoroUiKIt.deviceID fills two of the argument slots.
        mPresenter.login(getActivity(), account, password, "30", "CalvoRo", CalvoroUiKIt.deviceID, version, CalvoroUiKIt.deviceID, false, "");
        break;

      case R.id.iv_wechat_login:
        weixinLogin();
        break;

      case R.id.iv_qq_login:
        qqLogin();
        break;

      case R.id.tv_forget_password:
        // mBaseActivity is null until onActivityCreated, so a click before then does nothing.
        if (mBaseActivity != null) {
          mBaseActivity.replaceFragment(R.id.content_frame_layout, RetrievePasswordFragment.newInstance(), ChangeAnimType.LEFT_RIGHT);
        }
        break;

      case R.id.tv_have_account:
        if (mBaseActivity != null) {
          mBaseActivity.replaceFragment(R.id.content_frame_layout, RegisterFragment.newInstance(), ChangeAnimType.LEFT_RIGHT);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Requires the trimmed account to be non-empty and to pass CheckUtils.checkMobile, then requires
   * the trimmed password to have 6 to 18 characters inclusive: five characters fail, while six or
   * eighteen pass. Checking stops at the first problem, which gets its own toast.
   */
  private boolean validate() {
    String mobileNum = mAccount.getText().toString().trim();
    if (mobileNum.equals("")) {
      Tools.toast("请填写手机号！");
      return false;
    }
    if (!CheckUtils.checkMobile(mobileNum)) {
      Tools.toast("请填写正确的手机号！");
      return false;
    }
    String pwd = mPassword.getText().toString().trim();
    if (pwd.length() < 6 || pwd.length() > 18) {
      Tools.toast("请输入6-18位密码");
      return false;
    }
    return true;
  }

  @Override
  public void loginFailure(String message) {
    Tools.toast(message);
  }

  @Override
  public void loginSuccess(String account, String password, String content) {
    // A null content only dismisses the progress, which leaves the user on this screen.
    progressDismiss();
    if (content != null) {
      try {
        // getString throws when tgt is missing, so the catch below also covers a response without
        // a token, and none of the later steps run.
        String tgt = new JSONObject(content).getString("tgt");
        LogUtils.d("获取到额tgt-----");
        DataConstant.saveLocalTGT(getActivity(), tgt);
        Tools.toast("登录成功");
        // Stores the typed account under CalvoroPreference.telephone, whereas qqloginSuccess
        // stores the returned username under CalvoroPreference.account.
        PreUtils.setString(CalvoroPreference.telephone, account);
        checkVersion();//检测版本更新
        // The callback of this request, getCustomerDetail, is what finally closes the screen.
        mMyPresenter.getCustomerDetail(getActivity());
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  protected MyLoginPresenter createPresenter() {
    return new MyLoginPresenter();
  }

  /**
   * Both third-party logins reuse one LoadingProgress, hand it to the SDK through Config.dialog
   * and register a fresh CustomUMAuthListener. umShareAPI is kept so that onActivityResult can
   * forward the authorization result.
   */
  public void qqLogin() {
    umShareAPI = UMShareAPI.get(getActivity());
    if (loadingProgress == null) {
      loadingProgress = new LoadingProgress(getActivity());
    }
    Config.dialog = loadingProgress;
    umShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.QQ, new MyLoginFragment.CustomUMAuthListener());
  }

  public void weixinLogin() {
    umShareAPI = UMShareAPI.get(getActivity());
    if (loadingProgress == null) {
      loadingProgress = new LoadingProgress(getActivity());
    }
    Config.dialog = loadingProgress;
    umShareAPI.doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, new MyLoginFragment.CustomUMAuthListener());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.d("onactivity result执行=====");
    if (getActivity() == null) {
      return;
    }

    // The SDK needs this forwarding to deliver the authorization result to CustomUMAuthListener;
    // it is skipped until a third-party login has created umShareAPI.
    if (umShareAPI != null) {
      umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    switch (requestCode) {
      case REQUEST_CODE_CHANGE_DEVICE:
        if (resultCode == Activity.RESULT_OK && data != null) {
          String verifyValue = data.getStringExtra("verifyValue");
        }
        break;
      case REQUEST_CODE_BIND_ACCOUNT:
      case REQUEST_CODE_REGISTER_ACCOUNT_AND_BIND:
        // Both codes resume a third-party login after binding. Missing extras default to empty
        // strings and openType 1, and the four-argument getTgt is used whatever openType holds.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
          Bundle dataExtras = data.getExtras();
          String tempOpenId = dataExtras.getString("openId", "");
          String tempUnionId = dataExtras.getString("unionId", "");
          String tempAccessToken = dataExtras.getString("accessToken", "");
          int tempOpenType = dataExtras.getInt("openType", 1);
          this.getTgt(tempOpenId, tempUnionId, tempAccessToken, tempOpenType);
        }
        break;
      case REQUEST_CODE_REGISTER_ACCOUNT:
        // A successful registration that returns a mobile number prefills the account field; an
        // empty or missing number leaves the field untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
          String tempMobile = data.getStringExtra("mobile");
          if (!TextUtils.isEmpty(tempMobile)) {
            mAccount.setText(tempMobile);
          }
        }
        break;
    }


  }

  /**
   * QQ variant: after the device checks, it sends device type 30 with an empty unionId and records
   * 2 in defaultOrQqOrWeiXin.
   */
  private void getTgt(String openId, String accessToken, int openType) {
    if (!validate(false)) {
      return;
    }
    String deviceType = "30";
    String deviceUdid = CalvoroUiKIt.deviceID;
    String appVersion = "1.1";
    String deviceToken = CalvoroUiKIt.deviceID;
    defaultOrQqOrWeiXin = 2;
    mPresenter.loginQqOrWeiXin(getActivity(), deviceType, deviceUdid
        , appVersion, deviceToken, "Calvoro", false, "", accessToken, openId, "", openType, String.valueOf(true));
  }

  /**
   * WeChat variant, also used after binding in onActivityResult: it sends device type 2 with the
   * unionId and records 3 in defaultOrQqOrWeiXin. Both variants pass String.valueOf(true), which
   * is "true", as the last argument.
   */
  private void getTgt(String openId, String unionId, String accessToken, int openType) {
    if (!validate(false)) {
      return;
    }
    String deviceType = "2";
    String deviceUdid = CalvoroUiKIt.deviceID;
    String appVersion = "1.1";
    String deviceToken = CalvoroUiKIt.deviceID;
    defaultOrQqOrWeiXin = 3;
    mPresenter.loginQqOrWeiXin(getActivity(), deviceType, deviceUdid, appVersion, deviceToken, "Calvoro", false, "", accessToken, openId, unionId, openType, String.valueOf(true));
  }

  /**
   * With checkInput false, only the device checks run: an empty IMEI, or a device flagged by
   * CalvoroApplication.checkimeisame or checkisVirtualDevice, is rejected. With checkInput true,
   * it also requires a valid mobile account and a non-empty password, and focuses the password
   * field when that is blank.
   */
  private boolean validate(boolean checkInput) {
    if ("".equals(mImei)) {
      Tools.toast("无法识别手机身份，请不要禁用读取IMEI码的权限");
      return false;
    } else if (CalvoroApplication.checkimeisame(mImei) || CalvoroApplication.checkisVirtualDevice()) {
      Tools.toast("请使用真实设备！");
      return false;
    } else if (checkInput) {
      String mobileNum = mAccount.getText().toString().trim();
      if (mobileNum.equals("")) {
        Tools.toast("请填写UTOUU账号！");
        return false;
      }
      if (!CheckUtils.checkMobile(mobileNum)) {
        Tools.toast("请填写正确的UTOUU账号！");
        return false;
      }
      String pwd = mPassword.getText().toString().trim();
      if (pwd.equals("")) {
        Tools.toast("请填写密码！");
        mPassword.requestFocus();
        return false;
      }
      return true;
    } else {
      return true;
    }
  }


  @Override
  public void loginFailure(String errorCode, String message) {
    // Code -10 shows a dialog whose confirm button only shows a toast and whose cancel button
    // closes it.
    if ("-10".equals(errorCode)) {
      changeDeviceDialog = (new CommonDialog.Builder(getActivity()))
          .setMessage(message)
          .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Tools.toast("获取短信验证码中");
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
    } else if ("-11".equals(errorCode)) {
      bindAccountDialog = (new CommonDialog.Builder(getActivity()))
          .setMessage(message)
          .setPositiveButton("新注册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              if (mBaseActivity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId);
                bundle.putString("unionId", unionId);
                bundle.putInt("openType", openType);
                bundle.putString("accessToken", accessToken);
                bundle.putString("title", "手机绑定");
                mBaseActivity.replaceFragment(R.id.content_frame_layout, BiddingRegisterFragment.newInstance(bundle), ChangeAnimType.LEFT_RIGHT);
              }
            }
          })
          .setNegativeButton("已有账号", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              if (mBaseActivity != null) {
                Bundle bundle = new Bundle();
                bundle.putString("openId", openId);
                bundle.putString("unionId", unionId);
                bundle.putInt("openType", openType);
                bundle.putString("accessToken", accessToken);
                bundle.putString("title", "手机绑定");
                mBaseActivity.replaceFragment(R.id.content_frame_layout, BiddingLoginFragment.newInstance(bundle), ChangeAnimType.LEFT_RIGHT);
              }
            }
          }).create();
      if (bindAccountDialog.isShowing()) {
        bindAccountDialog.dismiss();
      }
      bindAccountDialog.show();
    } else if (!"-522".equals(errorCode)) {
      this.loginFailure(message);
    }
  }

  @Override
  public void qqloginSuccess(String content) {
    // Only a response that contains tgt counts as a login: the token is saved, an optional
    // username is stored and the customer-detail lookup starts. A response without tgt changes
    // nothing beyond dismissing the progress.
    progressDismiss();
    try {
      JSONObject jsonObject = new JSONObject(content);
      if (jsonObject.has("tgt")) {
        String tgt = jsonObject.getString("tgt");
        DataConstant.saveLocalTGT(getActivity(), tgt);
        if (jsonObject.has("username")) {
          PreUtils.setString(CalvoroPreference.account, jsonObject.getString("username"));
        }
        mMyPresenter.getCustomerDetail(getActivity());
        Tools.toast("登录成功");
      }

    } catch (JSONException e) {
      // Malformed JSON shows CalvoroConstants.DATA_PARSE_ERRRO rather than only printing a stack
      // trace as loginSuccess does.
      Tools.toast(CalvoroConstants.DATA_PARSE_ERRRO);
    }
  }

  @Override
  public void qqloginFailure(String errCode, String message) {
    progressDismiss();
    // Routes third-party failures through the code-aware handler, so -10 and -11 produce their
    // dialogs.
    this.loginFailure(errCode, message);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches the version presenter only if checkVersion created it and it is still attached.
    if (checkVersionPresenter != null && checkVersionPresenter.isViewAttached()) {
      checkVersionPresenter.detacheView();
    }
  }

  private void checkVersion() {
    // A new presenter is created and attached on every call, even when no check runs, so onDestroy
    // detaches the latest one.
    checkVersionPresenter = new CheckVersionPresenter();
    checkVersionPresenter.attachView(this);
    if (isNeedCheckVersion) {
      isNeedCheckVersion = false;
      checkVersionPresenter.checkVersion(getActivity());
    }
  }

  @Override
  public void checkSuccess(VersionProtocol result) {
    // Shows the update dialog only when data came back. A null or empty version_desc is replaced
    // with a default text, and must_update, the name and the link are passed through unchanged.
    if (result != null && result.data != null) {
      if (result.data.version_desc == null || result.data.version_desc.equals("")) {
        result.data.version_desc = "增加新功能";
      }
      DownloadNewVersion downloadNewVersion = new DownloadNewVersion(getActivity());
      downloadNewVersion.showCheckDialog(result.data.version_desc, result.data.must_update, result.data.version_name,
          result.data.download_link,
          new UpdateCallBack() {
            @Override
            public void update(String downloadPath) {
            }

            @Override
            public void stopUpdate(String currentVersionName) {
            }
          }
      );
    }
  }

  @Override
  public void checkFailure(String message) {
  }

  @Override
  public void getCustomerDetail(boolean isSuccess, String msg, UserProtocol userProtocol) {
    // On failure nothing happens, and the screen stays open.
    if (isSuccess) {

      if (CalvoroApplication.pushService != null) {
        LogUtils.d("阿里云保存用户id=：：：：："+userProtocol.userId);
        // Binds the userId, converted to a string, to the push service when that service exists.
        // The callbacks only log, so a failed bind does not stop the screen from closing.
        CalvoroApplication.pushService.bindAccount(String.valueOf(userProtocol.userId), new CommonCallback() {
          @Override
          public void onSuccess(String s) {
            LogUtils.d("阿里云保存用户:成功"+s);
          }

          @Override
          public void onFailed(String s, String s1) {
            LogUtils.d("阿里云保存用户:"+s+"=========="+s1);
          }
        });
      }

      // Clears any running animation before the exit animation starts. The null check guards
      // against the fragment being detached before the animation ends.
      mainView.clearAnimation();
      AnimUtils.runAnimView(mainView, new MyAnimListener() {
        @Override
        public void onAnimationEnd(Animator animator) {
          if(getActivity()!=null){
            getActivity().finish();
          }
        }
      });
    }
  }

  @Override
  public void getContractPhone(boolean isSuccess, String msg) {

  }

  @Override
  public void getCustomerOrderCount(boolean isSuccess, String msg, List<CustomOrderProtocol> message) {

  }

  /**
   * Receives the outcome of authorization from the SDK. Every outcome dismisses the progress, and
   * completion hands the credentials to the getTgt overload for that platform.
   */
  private class CustomUMAuthListener implements UMAuthListener {

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
      LogUtils.d("qq和微信登录的授权监听：：" + (map != null ? map.keySet() : null));
      progressDismiss();
      // QQ supplies no unionid here, so unionId is reset and openType is 1, while WeChat reads
      // unionid and uses openType 2. A null map ends the flow with no message.
      switch (share_media) {
        case QQ:
          //授权数据
          if (map != null) {
            //获取相关授权信息
            openId = map.get("openid");
            accessToken = map.get("access_token");
            unionId = "";
            openType = 1;
            getTgt(openId, accessToken, openType);
          }
          break;
        case WEIXIN:
          //授权数据
          if (map != null) {
            //获取相关授权信息
            openId = map.get("openid");
            accessToken = map.get("access_token");
            unionId = map.get("unionid");
            openType = 2;
            getTgt(openId, unionId, accessToken, openType);
          }
          break;
        default:
          break;

      }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
      // Failure and cancellation only show a toast and close the progress; the credential fields
      // keep their earlier values.
      Tools.toast("授权失败...");
      progressDismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
      Tools.toast("授权取消...");
      progressDismiss();
    }
  }
}
