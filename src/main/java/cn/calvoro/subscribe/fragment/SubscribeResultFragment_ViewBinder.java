/*
 * Builds a SubscribeResultFragment_ViewBinding for the given target and source and returns it as
 * the Unbinder the caller later uses to clear those bindings.
 */
package cn.calvoro.subscribe.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeResultFragment_ViewBinder implements ViewBinder<SubscribeResultFragment> {
  @Override
  public Unbinder bind(Finder finder, SubscribeResultFragment target, Object source) {
    return new SubscribeResultFragment_ViewBinding<>(target, finder, source);
  }
}
