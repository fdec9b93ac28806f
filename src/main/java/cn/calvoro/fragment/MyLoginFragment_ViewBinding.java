/*
 * Binds twelve MyLoginFragment fields to views in the login layout and sends taps on nine of them
 * to the fragment's single onClick(View). The account field, password field and agree-treaty text
 * are bound without listeners. Each clickable view is also kept in a private field so unbind can
 * detach its listener. unbind nulls every bound field, removes the nine listeners and drops the
 * target, and it throws if the bindings are already cleared.
 */
package cn.calvoro.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class MyLoginFragment_ViewBinding<T extends MyLoginFragment> implements Unbinder {
  protected T target;

  /**
   * Private copies of the clickable views, one for each listener set in the constructor; unbind
   * uses them to remove exactly those listeners.
   */
  private View ivCancelRetrieveView;

  private View ivAccountDeleteView;

  private View ivPasswordDeleteView;

  private View btnRegisterNextView;

  private View tvCalvoroTreatyView;

  private View tvForgetPasswordView;

  private View tvHaveAccountView;

  private View ivWechatLoginView;

  private View ivQqLoginView;

  public MyLoginFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and then cast, so the fragment field and the private
    // copy hold the same view object. mIvCancelLogin is bound to iv_cancel_retrieve; the field and
    // id names differ, so go by the id when matching it to the layout.
    view = finder.findRequiredView(source, R.id.iv_cancel_retrieve, "field 'mIvCancelLogin' and method 'onClick'");
    target.mIvCancelLogin = finder.castView(view, R.id.iv_cancel_retrieve, "field 'mIvCancelLogin'", ImageView.class);
    ivCancelRetrieveView = view;
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same onClick with the tapped view, so the fragment can only
        // tell them apart by that view or its id.
        target.onClick(p0);
      }
    });
    // The account input is an AutoCompleteTextView and gets no click listener.
    target.mAccount = finder.findRequiredViewAsType(source, R.id.actv_input_account, "field 'mAccount'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.iv_account_delete, "field 'mIvAccountDelete' and method 'onClick'");
    target.mIvAccountDelete = finder.castView(view, R.id.iv_account_delete, "field 'mIvAccountDelete'", ImageView.class);
    ivAccountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password input is bound without a listener.
    target.mPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'mIvPasswordDelete' and method 'onClick'");
    target.mIvPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'mIvPasswordDelete'", ImageView.class);
    ivPasswordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mBtnLogin is bound to btn_register_next, and further down mTvNoAccount is bound to
    // tv_have_account. The field names do not match the ids, so a layout change must keep these
    // ids.
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_register_next, "field 'mBtnLogin'", Button.class);
    btnRegisterNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty' and method 'onClick'");
    target.mTvCalvoroTreaty = finder.castView(view, R.id.tv_calvoro_treaty, "field 'mTvCalvoroTreaty'", TextView.class);
    tvCalvoroTreatyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onClick'");
    target.mTvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_have_account, "field 'mTvNoAccount' and method 'onClick'");
    target.mTvNoAccount = finder.castView(view, R.id.tv_have_account, "field 'mTvNoAccount'", TextView.class);
    tvHaveAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two social-login images are wired the same way as the other taps; what they do is
    // decided in onClick.
    view = finder.findRequiredView(source, R.id.iv_wechat_login, "field 'mIvWechatLogin' and method 'onClick'");
    target.mIvWechatLogin = finder.castView(view, R.id.iv_wechat_login, "field 'mIvWechatLogin'", ImageView.class);
    ivWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq_login, "field 'mIvQqLogin' and method 'onClick'");
    target.mIvQqLogin = finder.castView(view, R.id.iv_qq_login, "field 'mIvQqLogin'", ImageView.class);
    ivQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound last and without a listener. If the layout lacks tv_agree_treaty, binding fails here,
    // after the listeners above have already been set.
    target.mTvAgreeTreaty = finder.findRequiredViewAsType(source, R.id.tv_agree_treaty, "field 'mTvAgreeTreaty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this guard, a second call would fail on the null target when clearing fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared so the fragment no longer holds its views once they are unbound.
    target.mIvCancelLogin = null;
    target.mAccount = null;
    target.mIvAccountDelete = null;
    target.mPassword = null;
    target.mIvPasswordDelete = null;
    target.mBtnLogin = null;
    target.mTvCalvoroTreaty = null;
    target.mTvForgetPassword = null;
    target.mTvNoAccount = null;
    target.mIvWechatLogin = null;
    target.mIvQqLogin = null;
    target.mTvAgreeTreaty = null;

    // Listeners are removed through the kept copies, because the fragment fields were already
    // nulled above.
    ivCancelRetrieveView.setOnClickListener(null);
    ivCancelRetrieveView = null;
    ivAccountDeleteView.setOnClickListener(null);
    ivAccountDeleteView = null;
    ivPasswordDeleteView.setOnClickListener(null);
    ivPasswordDeleteView = null;
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
    tvCalvoroTreatyView.setOnClickListener(null);
    tvCalvoroTreatyView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvHaveAccountView.setOnClickListener(null);
    tvHaveAccountView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
    ivQqLoginView.setOnClickListener(null);
    ivQqLoginView = null;

    // Clearing the target marks the binding as spent for the guard at the top.
    this.target = null;
  }
}
