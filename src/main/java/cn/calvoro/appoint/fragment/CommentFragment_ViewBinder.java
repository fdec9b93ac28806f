/*
 * Lets ButterKnife bind CommentFragment by building a CommentFragment_ViewBinding for the target
 * and source, returned as its Unbinder.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentFragment_ViewBinder implements ViewBinder<CommentFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentFragment target, Object source) {
    return new CommentFragment_ViewBinding<>(target, finder, source);
  }
}
