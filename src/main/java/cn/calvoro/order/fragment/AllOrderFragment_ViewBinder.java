/*
 * Connects ButterKnife to AllOrderFragment by returning an AllOrderFragment_ViewBinding that binds
 * the target's views through the given finder and source.
 */
package cn.calvoro.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragment_ViewBinding<>(target, finder, source);
  }
}
