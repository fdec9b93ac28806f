/*
 * Gives ButterKnife its entry point for binding an OrderActivity: it creates an
 * OrderActivity_ViewBinding and returns it, and that object's unbind clears the fields again.
 */
package cn.calvoro.order;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderActivity_ViewBinder implements ViewBinder<OrderActivity> {
    @Override
    public Unbinder bind(Finder finder, OrderActivity target, Object source) {
        return new OrderActivity_ViewBinding<>(target, finder, source);
    }
}
