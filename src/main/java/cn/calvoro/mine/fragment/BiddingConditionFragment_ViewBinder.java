/*
 * Butter Knife view binder for BiddingConditionFragment that delegates all work to a new
 * BiddingConditionFragment_ViewBinding.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BiddingConditionFragment_ViewBinder
    implements ViewBinder<BiddingConditionFragment> {
  @Override
  public Unbinder bind(Finder finder, BiddingConditionFragment target, Object source) {
    // The constructor takes the target first, then the finder and source; the binding it builds is
    // returned as the Unbinder.
    return new BiddingConditionFragment_ViewBinding<>(target, finder, source);
  }
}
