/*
 * Lets ButterKnife bind a PayAndSubscribeActivity by creating a
 * PayAndSubscribeActivity_ViewBinding, which sets the views now and clears them on unbind.
 */
package cn.calvoro.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayAndSubscribeActivity_ViewBinder implements ViewBinder<PayAndSubscribeActivity> {
  @Override
  public Unbinder bind(Finder finder, PayAndSubscribeActivity target, Object source) {
    return new PayAndSubscribeActivity_ViewBinding<>(target, finder, source);
  }
}
