/*
 * Looks up each annotated view of a YetBindingPayFragment in the source, stores it in the
 * fragment's field and sends the button's clicks to the fragment's onClick. The constructor does
 * all the binding and keeps both the target and the button view. unbind reverses this by nulling
 * those fields and removing the listener, and it works only once per binding.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class YetBindingPayFragment_ViewBinding<T extends YetBindingPayFragment> implements Unbinder {
  protected T target;

  private View mBtnAmendView;

  public YetBindingPayFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvPayYetBinding = finder.findRequiredViewAsType(source, R.id.tv_pay_yet_binding, "field 'mTvPayYetBinding'", TextView.class);
    target.mLlPayBinding = finder.findRequiredViewAsType(source, R.id.ll_pay_binding, "field 'mLlPayBinding'", LinearLayout.class);
    target.mTvBaseText2 = finder.findRequiredViewAsType(source, R.id.tv_text_base2, "field 'mTvBaseText2'", TextView.class);
    target.mViewBase = finder.findRequiredView(source, R.id.view_base, "field 'mViewBase'");

    // One lookup serves both the field and the click listener, and the description names both uses
    // so an error for a missing view covers each.
    View view = finder.findRequiredView(source, R.id.btn_alter, "field 'mBtnAmend' and method 'onClick'");
    target.mBtnAmend = finder.castView(view, R.id.btn_alter, "field 'mBtnAmend'", Button.class);
    mBtnAmendView = view;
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
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvPayYetBinding = null;
    target.mLlPayBinding = null;
    target.mTvBaseText2 = null;
    target.mViewBase = null;
    target.mBtnAmend = null;

    // The button view is kept in its own field because target.mBtnAmend has just been nulled, so
    // the listener can only be removed through this reference.
    mBtnAmendView.setOnClickListener(null);
    mBtnAmendView = null;

    this.target = null;
  }
}
