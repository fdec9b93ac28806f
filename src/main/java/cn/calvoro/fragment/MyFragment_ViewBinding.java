/*
 * Wires a MyFragment's view fields to views found by resource id, then clears them. The
 * constructor looks up each id through the Finder and assigns it to the matching field; unbind
 * nulls those same fields and drops the target, so each binding can be unbound only once.
 */
package cn.calvoro.fragment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Set while the binding is live; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Every lookup here is required, so if the source lacks any of these ids, construction fails
   * with an exception.
   */
  public MyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mUserHeadImage = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mUserHeadImage'", ImageView.class);
    target.mUserNameText = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameText'", TextView.class);
    // These fields take the view with no type check, unlike the AsType lookups above.
    target.mAllLayout = finder.findRequiredView(source, R.id.in_order_all, "field 'mAllLayout'");
    target.mWaitPayLayout = finder.findRequiredView(source, R.id.in_order_wait_pay, "field 'mWaitPayLayout'");
    target.mYetPayLayout = finder.findRequiredView(source, R.id.in_order_yet_pay, "field 'mYetPayLayout'");
    target.mWaitGoodsLayout = finder.findRequiredView(source, R.id.in_order_wait_receive, "field 'mWaitGoodsLayout'");
    target.mWaitEvaluateLayout = finder.findRequiredView(source, R.id.in_order_wait_evaluate, "field 'mWaitEvaluateLayout'");
    target.mCustomBgLayout = finder.findRequiredView(source, R.id.rl_custom_schedule_bg, "field 'mCustomBgLayout'");
    target.mCustomLayout = finder.findRequiredView(source, R.id.ll_custom_schedule, "field 'mCustomLayout'");
    target.rlContactUs = finder.findRequiredViewAsType(source, R.id.rl_contact_us, "field 'rlContactUs'", RelativeLayout.class);
    target.tvContactUs = finder.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mUserHeadImage = null;
    target.mUserNameText = null;
    target.mAllLayout = null;
    target.mWaitPayLayout = null;
    target.mYetPayLayout = null;
    target.mWaitGoodsLayout = null;
    target.mWaitEvaluateLayout = null;
    target.mCustomBgLayout = null;
    target.mCustomLayout = null;
    target.rlContactUs = null;
    target.tvContactUs = null;

    // Later unbind calls then throw instead of clearing the fields again.
    this.target = null;
  }
}
