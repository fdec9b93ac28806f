/*
 * Gives ButterKnife a BiddingRegisterFragment_ViewBinding whose constructor performs every view
 * lookup and click hookup for the fragment.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BiddingRegisterFragment_ViewBinder implements ViewBinder<BiddingRegisterFragment> {
  @Override public Unbinder bind(Finder finder, BiddingRegisterFragment target, Object source) {
    return new BiddingRegisterFragment_ViewBinding<>(target, finder, source);
  }
}
