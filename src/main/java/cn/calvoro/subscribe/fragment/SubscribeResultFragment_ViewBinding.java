/*
 * Fills the fifteen view fields of SubscribeResultFragment by looking up each id in the source and
 * casting it to the field's widget type, and nulls those same fields in unbind. No click listeners
 * are set, so the fragment's fields are the only references released. unbind may run once; after
 * that, target is null and a second call throws IllegalStateException.
 */
package cn.calvoro.subscribe.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SubscribeResultFragment_ViewBinding<T extends SubscribeResultFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is independent of the others. A missing id or a view of the wrong type makes the
   * lookup fail, and the quoted string names the field to report.
   */
  public SubscribeResultFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRlOrderInfo = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'mRlOrderInfo'", RelativeLayout.class);
    target.mTvDesigner = finder.findRequiredViewAsType(source, R.id.tv_designer, "field 'mTvDesigner'", TextView.class);
    target.mTvSubscribeTime = finder.findRequiredViewAsType(source, R.id.tv_subscribe_time, "field 'mTvSubscribeTime'", TextView.class);
    target.mRlTailoring = finder.findRequiredViewAsType(source, R.id.rl_tailoring, "field 'mRlTailoring'", LinearLayout.class);
    target.mTvCategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mRlArranging = finder.findRequiredViewAsType(source, R.id.rl_arranging, "field 'mRlArranging'", LinearLayout.class);
    target.mTvUserLevelMsg = finder.findRequiredViewAsType(source, R.id.tv_user_level_msg, "field 'mTvUserLevelMsg'", TextView.class);
    target.mIvFirstImg = finder.findRequiredViewAsType(source, R.id.iv_first_img, "field 'mIvFirstImg'", ImageView.class);
    target.mIvSecondImg = finder.findRequiredViewAsType(source, R.id.iv_second_img, "field 'mIvSecondImg'", ImageView.class);
    target.mIvThirdImg = finder.findRequiredViewAsType(source, R.id.iv_third_img, "field 'mIvThirdImg'", ImageView.class);
    target.mTvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mIvHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.mLlLevelMsg = finder.findRequiredViewAsType(source, R.id.ll_level_msg, "field 'mLlLevelMsg'", LinearLayout.class);
    target.mLlImgLayout = finder.findRequiredViewAsType(source, R.id.ll_img_layout, "field 'mLlImgLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlOrderInfo = null;
    target.mTvDesigner = null;
    target.mTvSubscribeTime = null;
    target.mRlTailoring = null;
    target.mTvCategory = null;
    target.mRlArranging = null;
    target.mTvUserLevelMsg = null;
    target.mIvFirstImg = null;
    target.mIvSecondImg = null;
    target.mIvThirdImg = null;
    target.mTvPrice = null;
    target.mIvHead = null;
    target.tvAddress = null;
    target.mLlLevelMsg = null;
    target.mLlImgLayout = null;

    // Cleared after the fields are nulled, so target only becomes null once all of them are
    // released.
    this.target = null;
  }
}
