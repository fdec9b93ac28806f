/*
 * Creates a VerifyCodeFragment_ViewBinding for the target, which performs all view lookups and
 * click wiring as soon as bind is called.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifyCodeFragment_ViewBinder implements ViewBinder<VerifyCodeFragment> {
  @Override public Unbinder bind(Finder finder, VerifyCodeFragment target, Object source) {
    return new VerifyCodeFragment_ViewBinding<>(target, finder, source);
  }
}
