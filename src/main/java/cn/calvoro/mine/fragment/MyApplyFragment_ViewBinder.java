/*
 * Creates the MyApplyFragment_ViewBinding that ButterKnife returns as the Unbinder for a
 * MyApplyFragment.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyApplyFragment_ViewBinder implements ViewBinder<MyApplyFragment> {
  @Override
  public Unbinder bind(Finder finder, MyApplyFragment target, Object source) {
    return new MyApplyFragment_ViewBinding<>(target, finder, source);
  }
}
