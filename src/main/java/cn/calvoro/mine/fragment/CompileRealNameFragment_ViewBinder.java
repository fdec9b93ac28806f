/*
 * Hands ButterKnife a new `CompileRealNameFragment_ViewBinding` for each bind of that fragment.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompileRealNameFragment_ViewBinder implements ViewBinder<cn.calvoro.mine.fragment.CompileRealNameFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.fragment.CompileRealNameFragment target,
                       Object source) {
    return new CompileRealNameFragment_ViewBinding<>(target, finder, source);
  }
}
