/*
 * Butter Knife binder that builds BiddingLoginFragment_ViewBinding for the target, wiring its
 * annotated views and clicks from the source.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BiddingLoginFragment_ViewBinder implements ViewBinder<BiddingLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, BiddingLoginFragment target, Object source) {
    return new BiddingLoginFragment_ViewBinding<>(target, finder, source);
  }
}
