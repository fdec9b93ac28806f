/*
 * Finds the queue-details views in a source and assigns them to the fragment's fields, then nulls
 * those fields again on unbind so the fragment no longer holds the views. The constructor does
 * every lookup at once, so the fields are set as soon as the binding exists. The binding keeps the
 * fragment as its target until unbind, and unbind may run only once.
 */
package cn.calvoro.mine;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.ObservableScrollView;

public class QueueDetailsFragment_ViewBinding<T extends QueueDetailsFragment> implements Unbinder {
  protected T target;

  public QueueDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is not found; the
    // typed calls also require the view to be of the given class.
    target.mObservableScrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mLinearLayout = finder.findRequiredViewAsType(source, R.id.layout_parent, "field 'mLinearLayout'", LinearLayout.class);
    target.mIvDesignerHead = finder.findRequiredViewAsType(source, R.id.iv_designer_head_queue, "field 'mIvDesignerHead'", ImageView.class);
    target.mTvDesignerName = finder.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'mTvDesignerName'", TextView.class);
    target.mTvShopLocation = finder.findRequiredViewAsType(source, R.id.tv_shop_location, "field 'mTvShopLocation'", TextView.class);
    target.mTvRangeShop = finder.findRequiredViewAsType(source, R.id.tv_range_shop, "field 'mTvRangeShop'", TextView.class);
    target.mTvGradeText = finder.findRequiredViewAsType(source, R.id.tv_grade_text, "field 'mTvGradeText'", TextView.class);
    target.mTvTradeText = finder.findRequiredViewAsType(source, R.id.tv_trade_text, "field 'mTvTradeText'", TextView.class);
    target.mTvTradeNumber = finder.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'mTvTradeNumber'", TextView.class);
    // These two are fetched as plain views, so only their presence is checked, not their type.
    target.inMyLayout = finder.findRequiredView(source, R.id.in_my_swipe_layout, "field 'inMyLayout'");
    target.inOtherLayout = finder.findRequiredView(source, R.id.in_other_swipe_layout, "field 'inOtherLayout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mObservableScrollView = null;
    target.mLinearLayout = null;
    target.mIvDesignerHead = null;
    target.mTvDesignerName = null;
    target.mTvShopLocation = null;
    target.mTvRangeShop = null;
    target.mTvGradeText = null;
    target.mTvTradeText = null;
    target.mTvTradeNumber = null;
    target.inMyLayout = null;
    target.inOtherLayout = null;

    // Dropping the reference marks this binding as cleared and stops it from keeping the fragment
    // alive.
    this.target = null;
  }
}
