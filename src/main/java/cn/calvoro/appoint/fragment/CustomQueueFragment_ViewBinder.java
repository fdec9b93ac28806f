/*
 * Hands ButterKnife a CustomQueueFragment_ViewBinding, which binds the fragment's views and later
 * unbinds them.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomQueueFragment_ViewBinder implements ViewBinder<CustomQueueFragment> {
  @Override
  public Unbinder bind(Finder finder, CustomQueueFragment target, Object source) {
    return new CustomQueueFragment_ViewBinding<>(target, finder, source);
  }
}
