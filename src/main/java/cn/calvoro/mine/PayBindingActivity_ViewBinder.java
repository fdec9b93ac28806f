/*
 * Lets ButterKnife bind PayBindingActivity by returning a new PayBindingActivity_ViewBinding built
 * from the given finder, target and source.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayBindingActivity_ViewBinder implements ViewBinder<PayBindingActivity> {
  @Override
  public Unbinder bind(Finder finder, PayBindingActivity target, Object source) {
    return new PayBindingActivity_ViewBinding<>(target, finder, source);
  }
}
