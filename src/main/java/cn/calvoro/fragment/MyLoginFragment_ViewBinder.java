/*
 * Hands ButterKnife a MyLoginFragment_ViewBinding for the fragment, which binds the @BindView
 * fields and @OnClick handler of MyLoginFragment.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyLoginFragment_ViewBinder implements ViewBinder<MyLoginFragment> {
  @Override
  public Unbinder bind(Finder finder, MyLoginFragment target, Object source) {
    return new MyLoginFragment_ViewBinding<>(target, finder, source);
  }
}
