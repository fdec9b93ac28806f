/*
 * Finds the payment-binding views in `source`, stores them in the fragment's fields, and sends
 * debounced clicks on the binding button to `onClick`. `unbind()` clears the fields, detaches that
 * listener, and works once only.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class CompilePayBindingFragment_ViewBinding<T extends CompilePayBindingFragment> implements Unbinder {
  protected T target;

  /**
   * Kept separately so `unbind()` can remove the listener even though the target's button field is
   * nulled first.
   */
  private View btnGoBindingView;

  public CompilePayBindingFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvPayAccount = finder.findRequiredViewAsType(source, R.id.tv_pay_account, "field 'mTvPayAccount'", TextView.class);
    target.mEtPayAccount = finder.findRequiredViewAsType(source, R.id.et_pay_account, "field 'mEtPayAccount'", EditText.class);
    target.mIvDeleteAccount = finder.findRequiredViewAsType(source, R.id.iv_delete_account, "field 'mIvDeleteAccount'", ImageView.class);
    View view;
    // Looked up once as a plain `View`, then cast, so the field and the listener use the same
    // view.
    view = finder.findRequiredView(source, R.id.btn_go_binding, "field 'mBtnGoBinding' and method 'onClick'");
    target.mBtnGoBinding = finder.castView(view, R.id.btn_go_binding, "field 'mBtnGoBinding'", Button.class);
    btnGoBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat `unbind()` throws because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPayAccount = null;
    target.mEtPayAccount = null;
    target.mIvDeleteAccount = null;
    target.mBtnGoBinding = null;

    // Clearing the listener drops the anonymous class's hold on `target`.
    btnGoBindingView.setOnClickListener(null);
    btnGoBindingView = null;

    this.target = null;
  }
}
