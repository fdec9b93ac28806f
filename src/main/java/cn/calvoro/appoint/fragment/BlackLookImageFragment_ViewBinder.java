/*
 * Connects ButterKnife to BlackLookImageFragment: bind builds this fragment's view binding for the
 * given source and returns it as the Unbinder.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BlackLookImageFragment_ViewBinder implements ViewBinder<BlackLookImageFragment> {
  @Override
  public Unbinder bind(Finder finder, BlackLookImageFragment target, Object source) {
    return new BlackLookImageFragment_ViewBinding<>(target, finder, source);
  }
}
