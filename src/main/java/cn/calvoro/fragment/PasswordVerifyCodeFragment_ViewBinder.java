/*
 * Entry point ButterKnife calls to bind the fragment. It only creates a
 * PasswordVerifyCodeFragment_ViewBinding, which does the lookups.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordVerifyCodeFragment_ViewBinder implements ViewBinder<PasswordVerifyCodeFragment> {
  @Override
  public Unbinder bind(Finder finder, PasswordVerifyCodeFragment target, Object source) {
    return new PasswordVerifyCodeFragment_ViewBinding<>(target, finder, source);
  }
}
