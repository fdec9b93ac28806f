/*
 * Creates the MyReceiveFragment_ViewBinding that ButterKnife returns as the Unbinder for a
 * MyReceiveFragment.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyReceiveFragment_ViewBinder implements ViewBinder<MyReceiveFragment> {
  @Override
  public Unbinder bind(Finder finder, MyReceiveFragment target, Object source) {
    return new MyReceiveFragment_ViewBinding<>(target, finder, source);
  }
}
