/*
 * Binds a YetBindingPayFragment when ButterKnife asks, by building its view-binding object, which
 * is returned as the Unbinder.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class YetBindingPayFragment_ViewBinder implements ViewBinder<YetBindingPayFragment> {
  @Override
  public Unbinder bind(Finder finder, YetBindingPayFragment target, Object source) {
    return new YetBindingPayFragment_ViewBinding<>(target, finder, source);
  }
}
