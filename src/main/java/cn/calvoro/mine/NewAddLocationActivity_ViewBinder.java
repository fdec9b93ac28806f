/*
 * Connects NewAddLocationActivity to its view binding: bind passes the target, finder and source
 * to a new NewAddLocationActivity_ViewBinding, which it returns as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewAddLocationActivity_ViewBinder implements ViewBinder<NewAddLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddLocationActivity target, Object source) {
    return new NewAddLocationActivity_ViewBinding<>(target, finder, source);
  }
}
