/*
 * Looks up the pager and indicator by id in the source view and assigns them to the fragment's
 * fields, failing if either is absent or of the wrong type; unbind clears them.
 */
package cn.calvoro.appoint.fragment;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.viewpagerindicator.CirclePageIndicator;

public class BlackLookImageFragment_ViewBinding<T extends BlackLookImageFragment> implements Unbinder {
  protected T target;

  public BlackLookImageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mVpShopPhoto = finder.findRequiredViewAsType(source, R.id.vp_shop_photo, "field 'mVpShopPhoto'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVpShopPhoto = null;
    target.mIndicator = null;

    this.target = null;
  }
}
