/*
 * Connects Butter Knife to OrderDetailsActivity by passing each bind request to a new
 * OrderDetailsActivity_ViewBinding.
 */
package cn.calvoro.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderDetailsActivity_ViewBinder implements ViewBinder<OrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, OrderDetailsActivity target, Object source) {
    // The binding object is returned as the Unbinder that later releases this binding.
    return new OrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
