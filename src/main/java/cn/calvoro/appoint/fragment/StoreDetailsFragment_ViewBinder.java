/*
 * Hands ButterKnife a StoreDetailsFragment_ViewBinding, which binds the fragment's views and later
 * unbinds them.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoreDetailsFragment_ViewBinder implements ViewBinder<StoreDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, StoreDetailsFragment target, Object source) {
    return new StoreDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
