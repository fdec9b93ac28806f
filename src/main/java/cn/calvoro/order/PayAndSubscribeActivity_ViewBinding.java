/*
 * Fills fifteen view fields of a PayAndSubscribeActivity from its layout and clears them again.
 * The constructor keeps the target and looks up each view by id in source through the Finder,
 * typed to match its field. unbind nulls the same fields and then drops the target, so each
 * binding can be unbound only once.
 */
package cn.calvoro.order;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class PayAndSubscribeActivity_ViewBinding<T extends PayAndSubscribeActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  public PayAndSubscribeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails rather than assigning null when the id is absent from source or
    // the view has another type, so every field below is set once the constructor returns.
    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.tvSortNumber = finder.findRequiredViewAsType(source, R.id.tv_sort_number, "field 'tvSortNumber'", TextView.class);
    target.mTailoringRl = finder.findRequiredViewAsType(source, R.id.rl_tailoring, "field 'mTailoringRl'", RelativeLayout.class);
    target.mArrangingRl = finder.findRequiredViewAsType(source, R.id.rl_arranging, "field 'mArrangingRl'", RelativeLayout.class);
    target.mRlOrderInfo = finder.findRequiredViewAsType(source, R.id.rl_order_info, "field 'mRlOrderInfo'", RelativeLayout.class);
    target.mRlDesigner = finder.findRequiredViewAsType(source, R.id.rl_designer, "field 'mRlDesigner'", RelativeLayout.class);
    target.mRlAddress = finder.findRequiredViewAsType(source, R.id.rl_address, "field 'mRlAddress'", RelativeLayout.class);
    target.mIvYetPay = finder.findRequiredViewAsType(source, R.id.iv_yet_pay, "field 'mIvYetPay'", ImageView.class);
    target.mTvYetPay = finder.findRequiredViewAsType(source, R.id.tv_yet_pay, "field 'mTvYetPay'", TextView.class);
    target.mTvOrderNumber = finder.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvDesigner = finder.findRequiredViewAsType(source, R.id.tv_designer, "field 'mTvDesigner'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvCustomClothing = finder.findRequiredViewAsType(source, R.id.tv_custom_clothing, "field 'mTvCustomClothing'", TextView.class);
    target.mTvCurrentNumeral = finder.findRequiredViewAsType(source, R.id.tv_current_numeral, "field 'mTvCurrentNumeral'", TextView.class);
    target.mCuttingBtn = finder.findRequiredViewAsType(source, R.id.btn_cutting, "field 'mCuttingBtn'", Button.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the null check and every assignment below work on one reference.
    T target = this.target;
    // A second unbind throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.tvSortNumber = null;
    target.mTailoringRl = null;
    target.mArrangingRl = null;
    target.mRlOrderInfo = null;
    target.mRlDesigner = null;
    target.mRlAddress = null;
    target.mIvYetPay = null;
    target.mTvYetPay = null;
    target.mTvOrderNumber = null;
    target.mTvDesigner = null;
    target.mTvAddress = null;
    target.mTvCustomClothing = null;
    target.mTvCurrentNumeral = null;
    target.mCuttingBtn = null;

    // Cleared last, marking this binding as spent and no longer holding the activity.
    this.target = null;
  }
}
