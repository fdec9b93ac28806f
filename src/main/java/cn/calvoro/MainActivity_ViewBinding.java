/*
 * Binds four MainActivity fields to views in its layout: the drawer, the right-hand menu and two
 * theme images. unbind clears them again; no listeners are attached, so unbind only nulls fields.
 */
package cn.calvoro;

import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mDrawerLayout = finder.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // Bound as a plain View without a type check, so any view class in the layout is accepted
    // here.
    target.mInRightMenu = finder.findRequiredView(source, R.id.in_right_menu, "field 'mInRightMenu'");
    target.mIvRedTheme = finder.findRequiredViewAsType(source, R.id.iv_red_theme, "field 'mIvRedTheme'", ImageView.class);
    target.mIvBlackTheme = finder.findRequiredViewAsType(source, R.id.iv_black_theme, "field 'mIvBlackTheme'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawerLayout = null;
    target.mInRightMenu = null;
    target.mIvRedTheme = null;
    target.mIvBlackTheme = null;

    this.target = null;
  }
}
