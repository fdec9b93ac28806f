/*
 * Assigns PhoneBindingYetFragment's label and image fields from the layout, with no click
 * handlers. Unbind nulls them once and throws if it is called again.
 */
package cn.calvoro.mine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class PhoneBindingYetFragment_ViewBinding<T extends PhoneBindingYetFragment> implements Unbinder {
  protected T target;

  public PhoneBindingYetFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // tv_base1 is looked up from the whole source, so it resolves to the first matching view found
    // there.
    target.mTvMyNumber = finder.findRequiredViewAsType(source, R.id.tv_base1, "field 'mTvMyNumber'", TextView.class);
    target.mIvBelowPull = finder.findRequiredViewAsType(source, R.id.iv_below_pull, "field 'mIvBelowPull'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMyNumber = null;
    target.mIvBelowPull = null;

    this.target = null;
  }
}
