/*
 * Creates the Butter Knife view binding for an AmendPasswordActivity by passing target, finder and
 * source to a new AmendPasswordActivity_ViewBinding.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AmendPasswordActivity_ViewBinder implements ViewBinder<AmendPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, AmendPasswordActivity target, Object source) {
    return new AmendPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
