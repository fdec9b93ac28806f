/*
 * Binds a NoPassReadNameFragment by building its view binding, which does the lookups and returns
 * the Unbinder that clears them.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoPassReadNameFragment_ViewBinder implements ViewBinder<NoPassReadNameFragment> {
  @Override
  public Unbinder bind(Finder finder, NoPassReadNameFragment target, Object source) {
    return new NoPassReadNameFragment_ViewBinding<>(target, finder, source);
  }
}
