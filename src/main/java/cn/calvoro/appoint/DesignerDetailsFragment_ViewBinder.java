/*
 * Butter Knife entry point for DesignerDetailsFragment; it creates the ViewBinding that fills the
 * fields and returns it as the Unbinder.
 */
package cn.calvoro.appoint;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 设计师主页
 */
public final class DesignerDetailsFragment_ViewBinder implements ViewBinder<DesignerDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, final DesignerDetailsFragment target, Object source) {
    return new DesignerDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
