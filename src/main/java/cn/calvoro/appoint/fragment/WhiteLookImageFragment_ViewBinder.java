/*
 * Binds a WhiteLookImageFragment by returning a new WhiteLookImageFragment_ViewBinding built from
 * the target, finder and source, which serves as its Unbinder.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WhiteLookImageFragment_ViewBinder implements ViewBinder<WhiteLookImageFragment> {
  @Override
  public Unbinder bind(Finder finder, WhiteLookImageFragment target, Object source) {
    return new WhiteLookImageFragment_ViewBinding<>(target, finder, source);
  }
}
