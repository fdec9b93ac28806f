/*
 * Supplies ButterKnife with a ViewBinder for NewOrderDetailsActivity that hands view binding to
 * NewOrderDetailsActivity_ViewBinding.
 */
package cn.calvoro.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewOrderDetailsActivity_ViewBinder implements ViewBinder<NewOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewOrderDetailsActivity target, Object source) {
    // The new binding object itself is returned as the caller's Unbinder.
    return new NewOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
