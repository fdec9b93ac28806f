/*
 * Passes the fragment, finder and source into a new FavoriteDesignerFragment_ViewBinding, giving
 * Butter Knife an Unbinder for this fragment's bindings.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public final class FavoriteDesignerFragment_ViewBinder implements ViewBinder<cn.calvoro.fragment.FavoriteDesignerFragment> {
  @Override
  public Unbinder bind(Finder finder, cn.calvoro.fragment.FavoriteDesignerFragment target,
      Object source) {
    // The caller keeps this Unbinder and calls unbind on it later to release the bindings.
    return new cn.calvoro.fragment.FavoriteDesignerFragment_ViewBinding(target, finder, source);
  }
}
