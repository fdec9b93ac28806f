/*
 * Binds DesignerFragment's views by passing the target, finder and source to a new
 * DesignerFragment_ViewBinding, returned as the Unbinder.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DesignerFragment_ViewBinder implements ViewBinder<DesignerFragment> {
  @Override
  public Unbinder bind(Finder finder, DesignerFragment target, Object source) {
    return new DesignerFragment_ViewBinding<>(target, finder, source);
  }
}
