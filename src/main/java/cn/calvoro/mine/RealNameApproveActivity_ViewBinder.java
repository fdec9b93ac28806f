/*
 * Factory ButterKnife calls to bind RealNameApproveActivity; bind wraps the target, finder and
 * source in a RealNameApproveActivity_ViewBinding and returns it as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RealNameApproveActivity_ViewBinder implements ViewBinder<cn.calvoro.mine.RealNameApproveActivity> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.mine.RealNameApproveActivity target, Object source
  ) {
    return new RealNameApproveActivity_ViewBinding<>(target, finder, source);
  }
}
