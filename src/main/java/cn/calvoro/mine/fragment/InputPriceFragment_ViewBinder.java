/*
 * Answers Butter Knife's bind requests for InputPriceFragment by delegating to
 * InputPriceFragment_ViewBinding.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class InputPriceFragment_ViewBinder implements ViewBinder<InputPriceFragment> {
  @Override
  public Unbinder bind(Finder finder, InputPriceFragment target, Object source) {
    // The new binding is the Unbinder the caller later uses to clear these views.
    return new InputPriceFragment_ViewBinding<>(target, finder, source);
  }
}
