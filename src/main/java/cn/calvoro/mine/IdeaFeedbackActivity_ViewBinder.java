/*
 * Creates the Butter Knife view binding for an IdeaFeedbackActivity by passing target, finder and
 * source to a new IdeaFeedbackActivity_ViewBinding.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IdeaFeedbackActivity_ViewBinder implements ViewBinder<IdeaFeedbackActivity> {
  @Override
  public Unbinder bind(Finder finder, IdeaFeedbackActivity target, Object source) {
    return new IdeaFeedbackActivity_ViewBinding<>(target, finder, source);
  }
}
