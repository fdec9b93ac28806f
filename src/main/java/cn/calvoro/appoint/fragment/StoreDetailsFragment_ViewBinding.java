/*
 * Binds the views of the store details fragment, one field per view id in the inflated layout, and
 * nulls them all when unbound. The constructor sets every field at once, and unbind clears the
 * same set. Any field added to the fragment with @BindView needs a matching line in both places,
 * or it stays null, or keeps holding its view after unbinding.
 */
package cn.calvoro.appoint.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.CustomListView;
import cn.calvoro.widget.view.ObservableScrollView;

import com.viewpagerindicator.CirclePageIndicator;

public class StoreDetailsFragment_ViewBinding<T extends StoreDetailsFragment> implements Unbinder {
  protected T target;

  public StoreDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing from the layout or if the view
    // has another type. The quoted field name is used in that exception's message.
    target.mCirclePageIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
    target.mStoreDetailsScroll = finder.findRequiredViewAsType(source, R.id.osv_store_details, "field 'mStoreDetailsScroll'", ObservableScrollView.class);
    target.mShopPager = finder.findRequiredViewAsType(source, R.id.vp_shop_photo, "field 'mShopPager'", ViewPager.class);
    target.mShopNameText1 = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameText1'", TextView.class);
    target.mTradeNumberText = finder.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'mTradeNumberText'", TextView.class);
    target.mStarGradeBar = finder.findRequiredViewAsType(source, R.id.rb_star_grade, "field 'mStarGradeBar'", RatingBar.class);
    target.mShopNameText2 = finder.findRequiredViewAsType(source, R.id.tv_shop_name_text2, "field 'mShopNameText2'", TextView.class);
    target.mShopLocationText = finder.findRequiredViewAsType(source, R.id.tv_shop_location_text, "field 'mShopLocationText'", TextView.class);
    target.mShopRangeText = finder.findRequiredViewAsType(source, R.id.tv_shop_range, "field 'mShopRangeText'", TextView.class);
    target.mPhoneImage = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'mPhoneImage'", ImageView.class);
    target.mDesignerCountText = finder.findRequiredViewAsType(source, R.id.tv_designer_count, "field 'mDesignerCountText'", TextView.class);
    target.mNoDesignerText = finder.findRequiredViewAsType(source, R.id.tv_no_designer, "field 'mNoDesignerText'", TextView.class);
    target.mListView = finder.findRequiredViewAsType(source, R.id.xrv_stationed_designer_list, "field 'mListView'", CustomListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every bound view so the fragment no longer references the destroyed view tree.
    target.mCirclePageIndicator = null;
    target.mStoreDetailsScroll = null;
    target.mShopPager = null;
    target.mShopNameText1 = null;
    target.mTradeNumberText = null;
    target.mStarGradeBar = null;
    target.mShopNameText2 = null;
    target.mShopLocationText = null;
    target.mShopRangeText = null;
    target.mPhoneImage = null;
    target.mDesignerCountText = null;
    target.mNoDesignerText = null;
    target.mListView = null;

    this.target = null;
  }
}
