/*
 * Builds a BindingAccountFragment_ViewBinding that binds the given fragment's views from source
 * and returns it as the Unbinder.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindingAccountFragment_ViewBinder implements ViewBinder<BindingAccountFragment> {
  @Override
  public Unbinder bind(Finder finder, BindingAccountFragment target, Object source) {
    return new BindingAccountFragment_ViewBinding<>(target, finder, source);
  }
}
