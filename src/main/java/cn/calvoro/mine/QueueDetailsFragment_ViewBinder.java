/*
 * Hands ButterKnife a factory for QueueDetailsFragment: bind wraps the target, finder and source
 * in a QueueDetailsFragment_ViewBinding and returns it as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QueueDetailsFragment_ViewBinder implements ViewBinder<cn.calvoro.mine.QueueDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.QueueDetailsFragment target, Object source
  ) {
    return new QueueDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
