/*
 * Connects OrderGuideActivity to its view binding: bind returns a new
 * OrderGuideActivity_ViewBinding built from the target, finder and source as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderGuideActivity_ViewBinder implements ViewBinder<OrderGuideActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderGuideActivity target, Object source) {
    return new OrderGuideActivity_ViewBinding<>(target, finder, source);
  }
}
