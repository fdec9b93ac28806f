/*
 * Creates the Butter Knife view binding for a BodyDataActivity by passing target, finder and
 * source to a new BodyDataActivity_ViewBinding.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BodyDataActivity_ViewBinder implements ViewBinder<BodyDataActivity> {
  @Override
  public Unbinder bind(Finder finder, BodyDataActivity target, Object source) {
    return new BodyDataActivity_ViewBinding<>(target, finder, source);
  }
}
