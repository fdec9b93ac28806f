/*
 * Hands the target, finder and source to a new SetNickSexActivity_ViewBinding, which does all view
 * lookup and click wiring.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetNickSexActivity_ViewBinder implements ViewBinder<SetNickSexActivity> {
  @Override
  public Unbinder bind(Finder finder, SetNickSexActivity target, Object source) {
    return new SetNickSexActivity_ViewBinding<>(target, finder, source);
  }
}
