/*
 * Gives ButterKnife a factory for PublishEvaluateFragment: bind passes the target, finder and
 * source to a new PublishEvaluateFragment_ViewBinding.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishEvaluateFragment_ViewBinder implements ViewBinder<PublishEvaluateFragment> {
  @Override
  public Unbinder bind(Finder finder, PublishEvaluateFragment target, Object source) {
    // The new binding object is itself the Unbinder handed back to the caller.
    return new PublishEvaluateFragment_ViewBinding<>(target, finder, source);
  }
}
