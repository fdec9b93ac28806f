/*
 * Hands ButterKnife a new `HelpContentFragment_ViewBinding` each time the fragment binds its
 * views.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HelpContentFragment_ViewBinder implements ViewBinder<cn.calvoro.mine.fragment.HelpContentFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.fragment.HelpContentFragment target,
                       Object source) {
    return new HelpContentFragment_ViewBinding<>(target, finder, source);
  }
}
