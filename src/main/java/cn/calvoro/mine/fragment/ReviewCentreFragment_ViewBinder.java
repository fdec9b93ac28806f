/*
 * Lets Butterknife bind a ReviewCentreFragment by creating a ReviewCentreFragment_ViewBinding,
 * whose returned Unbinder later clears the fields again.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReviewCentreFragment_ViewBinder implements ViewBinder<ReviewCentreFragment> {
  @Override
  public Unbinder bind(Finder finder, ReviewCentreFragment target, Object source) {
    return new ReviewCentreFragment_ViewBinding<>(target, finder, source);
  }
}
