/*
 * Fills PhoneBindingNoFragment's four view fields from the inflated layout. Taps on the
 * acquire-code view and the bind button go to the fragment's onClick through debouncing listeners.
 * The two clickable views are kept so that unbind can detach their listeners. Unbind clears
 * everything and may run only once.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.CustomButton;

public class PhoneBindingNoFragment_ViewBinding<T extends PhoneBindingNoFragment> implements Unbinder {
  protected T target;

  private View acquireVerifyView;

  private View bindingView;

  public PhoneBindingNoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvPhoneNumber = finder.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'", TextView.class);
    target.mEtVerifyCode = finder.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    // findRequiredView throws if the id is missing from the source, and castView then checks that
    // the view is a TextView.
    view = finder.findRequiredView(source, R.id.tv_acquire_verify, "field 'mTvAcquireVerify' and method 'onClick'");
    target.mTvAcquireVerify = finder.castView(view, R.id.tv_acquire_verify, "field 'mTvAcquireVerify'", TextView.class);
    acquireVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_binding, "field 'mCbBinding' and method 'onClick'");
    target.mCbBinding = finder.castView(view, R.id.cb_binding, "field 'mCbBinding'", CustomButton.class);
    bindingView = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPhoneNumber = null;
    target.mEtVerifyCode = null;
    target.mTvAcquireVerify = null;
    target.mCbBinding = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the fragment.
    acquireVerifyView.setOnClickListener(null);
    acquireVerifyView = null;
    bindingView.setOnClickListener(null);
    bindingView = null;

    this.target = null;
  }
}
