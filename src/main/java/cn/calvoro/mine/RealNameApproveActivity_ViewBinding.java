/*
 * Binds the real-name verification page into a RealNameApproveActivity: the content frame, back
 * arrow, title and a top-right text. unbind nulls those four fields and clears target, and no
 * listeners are involved.
 */
package cn.calvoro.mine;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class RealNameApproveActivity_ViewBinding<T extends RealNameApproveActivity> implements Unbinder {
  protected T target;

  /**
   * Without click bindings, target need not be final and no private view references are kept.
   */
  public RealNameApproveActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFlRealName = finder.findRequiredViewAsType(source, R.id.fl_real_name, "field 'mFlRealName'", FrameLayout.class);
    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The top-right text is bound as a field only, so any click handling for it must be set up by
    // the activity.
    target.mTopRight = finder.findRequiredViewAsType(source, R.id.tv_top_right, "field 'mTopRight'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once only; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlRealName = null;
    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mTopRight = null;

    this.target = null;
  }
}
