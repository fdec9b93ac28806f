/*
 * Implements ButterKnife's ViewBinder by building a RetrievePasswordFragment_ViewBinding for the
 * given fragment, finder and view source.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RetrievePasswordFragment_ViewBinder implements ViewBinder<RetrievePasswordFragment> {
  @Override
  public Unbinder bind(Finder finder, RetrievePasswordFragment target, Object source) {
    return new RetrievePasswordFragment_ViewBinding<>(target, finder, source);
  }
}
