/*
 * Factory that ButterKnife uses to create a PhoneBindingYetFragment_ViewBinding for a given
 * fragment, finder and source.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneBindingYetFragment_ViewBinder implements ViewBinder<PhoneBindingYetFragment> {
  @Override
  public Unbinder bind(Finder finder, PhoneBindingYetFragment target, Object source) {
    return new PhoneBindingYetFragment_ViewBinding<>(target, finder, source);
  }
}
