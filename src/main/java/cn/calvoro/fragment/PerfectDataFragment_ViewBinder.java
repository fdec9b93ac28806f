/*
 * Creates the view binding for a PerfectDataFragment by passing the target, finder and source to
 * PerfectDataFragment_ViewBinding.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PerfectDataFragment_ViewBinder implements ViewBinder<PerfectDataFragment> {
  @Override
  public Unbinder bind(Finder finder, PerfectDataFragment target, Object source) {
    return new PerfectDataFragment_ViewBinding<>(target, finder, source);
  }
}
