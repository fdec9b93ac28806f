/*
 * Hands ButterKnife a new `CompilePayBindingFragment_ViewBinding` each time the fragment binds its
 * views.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompilePayBindingFragment_ViewBinder implements ViewBinder<cn.calvoro.mine
        .fragment.CompilePayBindingFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.fragment
          .CompilePayBindingFragment target, Object source) {
    return new CompilePayBindingFragment_ViewBinding<>(target, finder,
            source);
  }
}
