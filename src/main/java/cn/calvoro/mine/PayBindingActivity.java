/*
 * Lets the user link an Alipay account or change the one already linked. The stored payBind
 * preference picks which included panel shows: either a read-only panel filled by a server
 * request, or an edit form. The form's button sends either a bind request or an amend request,
 * depending on isBinding. Each request first checks the network and shows loadingProgress. The
 * three PayBindingView callbacks below dismiss that dialog, parse the JSON message with Gson and
 * toast the outcome.
 */
package cn.calvoro.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvoro.MVPActivity;
import cn.calvoro.R;
import cn.calvoro.anno.ContentView;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.presenter.PayBindingPresenter;
import cn.calvoro.mine.view.PayBindingView;
import cn.calvoro.protocol.PayBindingProtocol;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.PreUtils;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

@ContentView(R.layout.pay_binding_layout)
public class PayBindingActivity extends MVPActivity<PayBindingView, PayBindingPresenter>
    implements PayBindingView, View.OnClickListener {

  /**
   * 是否绑定
   */
  public static boolean REAL_AUTH = false;
  /**
   * Set to true only in onCreate when the account is not yet bound. An already-bound user who taps
   * btn_alter keeps false here, so their submit sends an amend.
   */
  private boolean isBinding = false; // 是否去绑定（true：代去绑定  false：未去绑定 ）

  @BindView(R.id.iv_left_back)
  ImageView mIvLeftBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_right_menu)
  ImageView mIvRightMenu;

  private Button mBtnalter;
  private Button mBtnGoBinding;
  private EditText mPayAccountEt;
  private TextView mPayNameTv;
  private ImageView mDeleteImage;
  private String payName; // 支付姓名
  private View mViewName; // 姓名 --- 已绑定
  private View mViewAccount; // 账户 --- 已绑定
  View mViewCompile; // 编辑状态--- 未绑定
  View mViewBinding; // 已成功绑定 --- 已绑定
  private TextView mTextName; // 姓名 --- 已绑定
  private TextView mTextAccount; // 账户 --- 已绑定
  private View mViewTime; // 绑定时间 --- 已绑定
  private TextView mTextTime; // 绑定时间 --- 已绑定

  public static void start(Context context) {
    Intent starter = new Intent(context, PayBindingActivity.class);
    context.startActivity(starter);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // initView must run before the branch below, which uses mViewCompile, mViewBinding,
    // mBtnGoBinding and mPayAccountEt, all looked up in initView.
    initView();
    // REAL_AUTH is static, so the value read here is shared with every reader of
    // PayBindingActivity.REAL_AUTH until the next onCreate overwrites it.
    REAL_AUTH = PreUtils.getBoolean(CalvoroPreference.payBind, false);
    if (REAL_AUTH) {
      mViewCompile.setVisibility(View.GONE);
      mViewBinding.setVisibility(View.VISIBLE);
      // In the bound case only the read-only panel shows, and its name, account and time rows stay
      // empty until requestUserCentreInfo(boolean, String) fills them.
      requestUserBindingInfo(); // 获取支付宝绑定信息
    } else {
      isBinding = true;
      mBtnGoBinding.setText(getString(R.string.go_binding_text));
      mViewCompile.setVisibility(View.VISIBLE);
      mViewBinding.setVisibility(View.GONE);
      // Focus and a click move the cursor into the account field before showKeyboard(true) is
      // called.
      mPayAccountEt.requestFocus();
      mPayAccountEt.setFocusable(true);
      mPayAccountEt.performClick();
      showKeyboard(true);
    }
  }

  /**
   * 获取支付宝绑定信息
   */
  private void requestUserBindingInfo() {
    // When offline, only a toast is shown and no request is made; a null presenter also makes the
    // call do nothing, with no message.
    if (!NetworkUtils.isConnected(this)) {
      ToastUtils.showLongToast(this, "未连接到网络.");
    } else {
      if (presenter != null) {
        if (loadingProgress != null) {
          // The dialog shown here is dismissed in requestUserCentreInfo(boolean, String), on both
          // the success and the failure path.
          loadingProgress.show();
        }
        presenter.requestUserCentreInfo(this);
      }
    }
  }

  /**
   * 修改支付宝绑定
   */
  private void requestAmendBinding(String payCode) {
    if (!NetworkUtils.isConnected(this)) {
      ToastUtils.showLongToast(this, "未连接到网络.");
    } else {
      if (presenter != null) {
        if (loadingProgress != null) {
          loadingProgress.show();
        }
        // The dialog shown above is dismissed in requestAmendBinding(boolean, String).
        presenter.requestAmendBinding(this, payCode);
      }
    }
  }

  /**
   * 绑定支付宝
   */
  private void requestBindingAlipay(String payCode) {
    if (!NetworkUtils.isConnected(this)) {
      ToastUtils.showLongToast(this, "未连接到网络.");
    } else {
      if (presenter != null) {
        if (loadingProgress != null) {
          loadingProgress.show();
        }
        // The dialog shown above is dismissed in requestBindingPay(boolean, String).
        presenter.requestBindingPay(this, payCode);
      }
    }
  }


  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_delete_account:
        // Clearing the text fires afterTextChanged, which hides the delete icon again.
        mPayAccountEt.setText("");
        mPayAccountEt.requestFocus();
        break;
      case R.id.btn_go_binding:
        // The input is trimmed, so "  abc " is sent as "abc", and input made only of spaces counts
        // as empty and gets the prompt toast.
        String accountStr = mPayAccountEt.getText().toString().trim();
        if (!TextUtils.isEmpty(accountStr)) {
          if (isBinding) { // 去绑定
            requestBindingAlipay(accountStr);
          } else { // 修改绑定
            requestAmendBinding(accountStr);
          }
        } else {
          ToastUtils.showLongToast(this, "请输入支付宝账号！");

        }
        break;
      case R.id.btn_alter:
        // Only swaps the panels, without sending a request or touching isBinding, so the next
        // submit from the bound state is an amend.
        mViewBinding.setVisibility(View.GONE);
        mViewCompile.setVisibility(View.VISIBLE);
        break;
    }
  }

  @Override public void initView() {
    setLeftBack(mIvLeftBack); // 返回键
    setTopTitle("支付宝绑定");
    setTopRightImg(0);
    // 编辑状态 --- 未绑定
    mViewCompile = findViewById(R.id.include_compile_pay_binding);
    // Each lookup is scoped to mViewCompile, the edit-state include.
    mPayNameTv = ((TextView) mViewCompile.findViewById(R.id.tv_pay_name)); // 姓名
    mPayAccountEt = ((EditText) mViewCompile.findViewById(R.id.et_pay_account));  // 账户
    mDeleteImage = ((ImageView) mViewCompile.findViewById(R.id.iv_delete_account)); // 删除
    mDeleteImage.setOnClickListener(this);
    // Starts as GONE. After the first edit the watcher switches it between VISIBLE and INVISIBLE,
    // so from then on it keeps its layout space while hidden.
    mDeleteImage.setVisibility(View.GONE);
    mBtnGoBinding = ((Button) mViewCompile.findViewById(R.id.btn_go_binding));
    mBtnGoBinding.setOnClickListener(this);
    // 已成功绑定 --- 已绑定
    mViewBinding = findViewById(R.id.include_yet_binding);
    // The three info rows reuse one row layout, so tv_text_base1 (label) and tv_text_base2 (value)
    // are looked up inside each row's own view; a search from a common parent would return only
    // the first match.
    mViewName = mViewBinding.findViewById(R.id.include_alipay_name);
    mTextName = ((TextView) mViewName.findViewById(R.id.tv_text_base2)); // 姓名
    mTextName.setTextColor(getResources().getColor(R.color.color_999999));
    TextView textNameLev1 = ((TextView) mViewName.findViewById(R.id.tv_text_base1));
    textNameLev1.setText("支付宝姓名");

    // Unlike the name row, the account and time rows are searched from the activity root rather
    // than from mViewBinding, so their include ids must be unique in the whole layout.
    mViewAccount = findViewById(R.id.include_alipay_account);
    mTextAccount = ((TextView) mViewAccount.findViewById(R.id.tv_text_base2)); // 账户
    mTextAccount.setTextColor(getResources().getColor(R.color.color_999999));
    TextView textAccountLev1 = ((TextView) mViewAccount.findViewById(R.id.tv_text_base1));
    textAccountLev1.setText("支付宝账号");

    mViewTime = findViewById(R.id.include_binding_time);
    mTextTime = ((TextView) mViewTime.findViewById(R.id.tv_text_base2)); // 绑定时间
    mTextTime.setTextColor(getResources().getColor(R.color.color_999999));
    TextView textTime = ((TextView) mViewTime.findViewById(R.id.tv_text_base1));
    textTime.setText("绑定时间");

    mBtnalter = (Button) mViewBinding.findViewById(R.id.btn_alter);
    mBtnalter.setOnClickListener(this);

    // The saved nickname is put into the alipay_account_name_text format string and rendered
    // through Html.fromHtml, so any markup in that resource is applied.
    String nickName = PreUtils.getString(CalvoroPreference.nickName, ""); // 获取本地个人信息
    if (mPayNameTv != null) {
      mPayNameTv.setText(Html.fromHtml(getResources().getString(R.string.alipay_account_name_text, nickName)));
    }

    mPayAccountEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // Reads the field again instead of using s; both hold the same text at this point.
        String accountStr = mPayAccountEt.getText()
                .toString()
                .trim();
        if (TextUtils.isEmpty(accountStr)) {
          mDeleteImage.setVisibility(View.INVISIBLE);
        } else {
          mDeleteImage.setVisibility(View.VISIBLE);
        }

      }
    });
  }

  @Override protected PayBindingPresenter createPresenter() {
    return new PayBindingPresenter();
  }

  @Override
  public void requestUserCentreInfo(boolean flag, String message) {
    // When flag is false, message itself is shown as the toast text.
    if (flag) {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      if (TextUtils.isEmpty(message)) {
        ToastUtils.showLongToast(this, "数据错误...");
      } else {
        PayBindingProtocol protocol = null;
        try {
          // If Gson throws, the exception is uploaded with the raw message and protocol stays
          // null, which leads to the parse-error toast below.
          protocol = GsonUtils.getGson().fromJson(message, PayBindingProtocol.class);
        } catch (Exception e) {
          ErrorUtils.uploadException(this, message, e);
        }
        if (protocol != null) {
          payName = protocol.pay_name;
          mTextName.setText(protocol.pay_name);
          mTextAccount.setText(protocol.full_account);
          mTextTime.setText(protocol.updated_dateStr);
        } else {
          ToastUtils.showLongToast(this, "数据解析出错...");
        }
      }
    } else {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      ToastUtils.showLongToast(this, message);
    }
  }

  @Override
  public void requestBindingPay(boolean flag, String message) {
    if (flag) {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      BaseProtocol baseProtocol = null;
      try {
        // Same parse pattern: a null result, from a thrown exception or from Gson returning null,
        // ends in the parse-error toast.
        baseProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
      } catch (Exception e) {
        ErrorUtils.uploadException(this, message, e);
      }
      if (baseProtocol != null) {
        // On success the server's msg is toasted and the activity closes. On failure the msg is
        // toasted and the form stays open for another try.
        if (baseProtocol.success) {
          String inputAccount = mPayAccountEt.getText()
                  .toString()
                  .trim(); // 输入的支付宝账号
          ToastUtils.showLongToast(this, baseProtocol.msg);
          finish();
        } else {
          ToastUtils.showLongToast(this, baseProtocol.msg);
        }
      } else {
        ToastUtils.showLongToast(this, "数据解析出错...");
      }
    } else {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      ToastUtils.showLongToast(this, message);
    }
  }

  @Override
  public void requestAmendBinding(boolean flag, String message) {
    if (flag) {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      BaseProtocol baseProtocol = null;
      try {
        // Parsed the same way as the bind response, with a null result ending in the parse-error
        // toast.
        baseProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
      } catch (Exception e) {
        ErrorUtils.uploadException(this, message, e);
      }
      if (baseProtocol != null) {
        // An accepted amend closes the screen after toasting msg; a rejected one leaves the form
        // open.
        if (baseProtocol.success) {
          String inputAccount = mPayAccountEt.getText()
                  .toString()
                  .trim(); // 输入的支付宝账号
          ToastUtils.showLongToast(this, baseProtocol.msg);
          finish();
        } else {
          ToastUtils.showLongToast(this, baseProtocol.msg);
        }
      } else {
        ToastUtils.showLongToast(this, "数据解析出错...");
      }
    } else {
      if (loadingProgress != null) {
        loadingProgress.dismiss();
      }
      ToastUtils.showLongToast(this, message);
    }
  }

}
