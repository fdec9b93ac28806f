/*
 * Creates the Butter Knife view binding for an AddressSelectFragment by passing target, finder and
 * source to a new AddressSelectFragment_ViewBinding.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressSelectFragment_ViewBinder implements ViewBinder<AddressSelectFragment> {
  @Override
  public Unbinder bind(Finder finder, AddressSelectFragment target, Object source) {
    return new AddressSelectFragment_ViewBinding<>(target, finder, source);
  }
}
