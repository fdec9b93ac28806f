/*
 * Binds the three title bar views of an AmendPasswordActivity and clears them in unbind. No
 * listeners are set, so there is nothing to detach.
 */
package cn.calvoro.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class AmendPasswordActivity_ViewBinding<T extends AmendPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * target is not final here, because no anonymous listener needs to capture it.
   */
  public AmendPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, since that run left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.mIvRightMenu = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
