/*
 * Butter Knife entry point that hands the finder, fragment and view source to a
 * MapsFragment_ViewBinding, which performs the lookups.
 */
package cn.calvoro.maps;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapsFragment_ViewBinder implements ViewBinder<MapsFragment> {
  @Override
  public Unbinder bind(Finder finder, MapsFragment target, Object source) {
    return new MapsFragment_ViewBinding<>(target, finder, source);
  }
}
