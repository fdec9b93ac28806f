/*
 * Hands ButterKnife a new `BodyDataInfoFragment_ViewBinding` for each bind of the fragment.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BodyDataInfoFragment_ViewBinder implements ViewBinder<cn.calvoro.mine.fragment.BodyDataInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.fragment.BodyDataInfoFragment target,
                       Object source) {
    return new BodyDataInfoFragment_ViewBinding<>(target, finder, source);
  }
}
