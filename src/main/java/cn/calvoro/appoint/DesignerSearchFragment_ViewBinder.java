/*
 * Butter Knife entry point for DesignerSearchFragment; it creates the ViewBinding that fills the
 * fields and returns it as the Unbinder.
 */
package cn.calvoro.appoint;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * 设计师搜索
 */
public final class DesignerSearchFragment_ViewBinder implements ViewBinder<DesignerSearchFragment> {
  @Override
  public Unbinder bind(Finder finder, final DesignerSearchFragment target, Object source) {
    return new DesignerSearchFragment_ViewBinding<>(target, finder, source);
  }
}
