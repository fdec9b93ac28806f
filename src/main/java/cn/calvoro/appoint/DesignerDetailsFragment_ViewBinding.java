/*
 * Assigns each bound view field of a DesignerDetailsFragment from the given source and clears the
 * same fields on unbind. All lookups happen in the constructor. Each one is a required lookup, so
 * a missing id fails during binding, and the error names the field. Typed lookups also cast to the
 * stated class, so a view of another class at that id fails too. unbind may run once; the target
 * is nulled so that a later call is refused.
 */
package cn.calvoro.appoint;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.ObservableScrollView;
import cn.calvoro.widget.view.SwipeScrollListView;

public class DesignerDetailsFragment_ViewBinding<T extends DesignerDetailsFragment> implements Unbinder {
  /**
   * Fragment whose fields are written; unbind sets it to null to mark the binding as finished.
   */
  protected T target;

  public DesignerDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These first three fields use untyped lookups, so any View subclass is accepted at these ids.
    target.mDesignerIntroduceWorkLayout = finder.findRequiredView(source, R.id.view_designer_introduce_works_layout, "field 'mDesignerIntroduceWorkLayout'");
    target.layout_designer_introduce = finder.findRequiredView(source, R.id.ll_designer_introduce_layout, "field 'layout_designer_introduce'");
    target.layout_designer_works = finder.findRequiredView(source, R.id.ll_designer_works_layout, "field 'layout_designer_works'");
    target.tvNoLoginQueue = finder.findRequiredViewAsType(source, R.id.tv_no_login, "field 'tvNoLoginQueue'", TextView.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.ivPhone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.btnCustomQueue = finder.findRequiredViewAsType(source, R.id.btn_custom_queue, "field 'btnCustomQueue'", Button.class);
    target.tvLookMoreQueue = finder.findRequiredViewAsType(source, R.id.tv_look_more_queue, "field 'tvLookMoreQueue'", TextView.class);
    // The layout must declare ObservableScrollView at this id, since the typed lookup casts to
    // that class.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.osv_designer_details, "field 'mScrollView'", ObservableScrollView.class);
    target.tvDesignerName = finder.findRequiredViewAsType(source, R.id.tv_designer_name, "field 'tvDesignerName'", TextView.class);
    target.mDistance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'mDistance'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDesignerIntroduce = finder.findRequiredViewAsType(source, R.id.tv_designer_synopsis, "field 'tvDesignerIntroduce'", TextView.class);
    target.mTradeNumber = finder.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'mTradeNumber'", TextView.class);
    // The layout must likewise declare SwipeScrollListView at this id.
    target.mSwipeScrollListView = finder.findRequiredViewAsType(source, R.id.lv_custom_list, "field 'mSwipeScrollListView'", SwipeScrollListView.class);
    target.mDetailsHeadImage = finder.findRequiredViewAsType(source, R.id.designer_details_head_iv, "field 'mDetailsHeadImage'", ImageView.class);
    target.tvLookMoreComments = finder.findRequiredViewAsType(source, R.id.tv_look_all, "field 'tvLookMoreComments'", TextView.class);
    target.mDetailsHeadLayout = finder.findRequiredViewAsType(source, R.id.designer_details_head_ll, "field 'mDetailsHeadLayout'", LinearLayout.class);
    target.rvDesignerWorks = finder.findRequiredViewAsType(source, R.id.rv_designer_works_img, "field 'rvDesignerWorks'", RecyclerView.class);
    target.mBtnAppoint = finder.findRequiredViewAsType(source, R.id.btn_appoint, "field 'mBtnAppoint'", Button.class);
    target.mRatingBar = finder.findRequiredViewAsType(source, R.id.rb_star_grade, "field 'mRatingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind lands here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the view tree. This list must mirror
    // the constructor's assignments, or a field keeps a stale view after unbind.
    target.mDesignerIntroduceWorkLayout = null;
    target.layout_designer_introduce = null;
    target.layout_designer_works = null;
    target.tvNoLoginQueue = null;
    target.ivPraise = null;
    target.ivPhone = null;
    target.btnCustomQueue = null;
    target.tvLookMoreQueue = null;
    target.mScrollView = null;
    target.tvDesignerName = null;
    target.mDistance = null;
    target.tvAddress = null;
    target.tvDesignerIntroduce = null;
    target.mTradeNumber = null;
    target.mSwipeScrollListView = null;
    target.mDetailsHeadImage = null;
    target.tvLookMoreComments = null;
    target.mDetailsHeadLayout = null;
    target.rvDesignerWorks = null;
    target.mBtnAppoint = null;
    target.mRatingBar = null;

    // Clearing target last is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
