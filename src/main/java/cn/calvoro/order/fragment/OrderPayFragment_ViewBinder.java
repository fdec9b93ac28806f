/*
 * Implements ButterKnife's ViewBinder for OrderPayFragment by handing each bind call to a new
 * OrderPayFragment_ViewBinding, returned as the Unbinder.
 */
package cn.calvoro.order.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderPayFragment_ViewBinder implements ViewBinder<cn.calvoro.order.fragment.OrderPayFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.order.fragment.OrderPayFragment target, Object source) {
    // Each call builds a fresh binding, so binding one fragment twice gives two separate Unbinder
    // objects.
    return new cn.calvoro.order.fragment.OrderPayFragment_ViewBinding<>(target, finder, source);
  }
}
