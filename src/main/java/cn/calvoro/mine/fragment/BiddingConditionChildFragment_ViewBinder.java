/*
 * Gives ButterKnife a binding for BiddingConditionChildFragment by wrapping the target, finder and
 * source in a new BiddingConditionChildFragment_ViewBinding, which it returns as the Unbinder.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BiddingConditionChildFragment_ViewBinder implements ViewBinder<cn.calvoro.mine.fragment.BiddingConditionChildFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.fragment.BiddingConditionChildFragment target, Object source) {
    return new cn.calvoro.mine.fragment.BiddingConditionChildFragment_ViewBinding<>(target, finder, source);
  }
}
