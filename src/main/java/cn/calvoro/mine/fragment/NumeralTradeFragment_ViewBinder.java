/*
 * Binds a NumeralTradeFragment by building its view binding, which fills the fields and returns
 * the Unbinder that clears them.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NumeralTradeFragment_ViewBinder implements ViewBinder<NumeralTradeFragment> {
  @Override
  public Unbinder bind(Finder finder, NumeralTradeFragment target, Object source) {
    return new NumeralTradeFragment_ViewBinding<>(target, finder, source);
  }
}
