/*
 * Binds the body data page into a BodyDataActivity: back arrow, title, a base image, and the right
 * menu icon, whose clicks go to the activity's onClick. unbind nulls all four fields, detaches the
 * one listener and clears target, so it works only once.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class BodyDataActivity_ViewBinding<T extends BodyDataActivity> implements Unbinder {
  protected T target;

  private View ivRightMenuView;

  public BodyDataActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // The right menu icon is the only clickable view here; it is found once, cast to ImageView,
    // and stored for later detaching.
    view = finder.findRequiredView(source, R.id.iv_right_menu, "field 'mIvRightMenu' and method 'onClick'");
    target.mIvRightMenu = finder.castView(view, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    ivRightMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound after the listener setup; the order of lookups does not matter, because each one reads
    // a separate id from source.
    target.mIvBaseImage = finder.findRequiredViewAsType(source, R.id.iv_base_image, "field 'mIvBaseImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mIvRightMenu = null;
    target.mIvBaseImage = null;

    // The anonymous listener captures the activity, so it is removed before the view reference is
    // dropped.
    ivRightMenuView.setOnClickListener(null);
    ivRightMenuView = null;

    this.target = null;
  }
}
