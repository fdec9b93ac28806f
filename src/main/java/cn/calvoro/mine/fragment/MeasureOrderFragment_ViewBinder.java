/*
 * Answers Butter Knife's bind requests for MeasureOrderFragment by delegating to
 * MeasureOrderFragment_ViewBinding, which does the view lookups.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MeasureOrderFragment_ViewBinder implements ViewBinder<MeasureOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, MeasureOrderFragment target, Object source) {
    // The returned binding serves as the caller's Unbinder.
    return new MeasureOrderFragment_ViewBinding<>(target, finder, source);
  }
}
