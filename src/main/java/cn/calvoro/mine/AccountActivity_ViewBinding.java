/*
 * Binds the account page's title bar and content frame into an AccountActivity, and routes the
 * back arrow's clicks to the activity's onClick. unbind nulls the four fields and removes that
 * listener, and it may be called only once.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  private View ivLeftBackView;

  public AccountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    target.mFlAccount = finder.findRequiredViewAsType(source, R.id.fl_account, "field 'mFlAccount'", FrameLayout.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'mIvLeftBack' and method 'onClick'");
    // castView checks the found view against ImageView after the plain lookup, so the same view
    // can be both stored in a field and given a listener.
    target.mIvLeftBack = finder.castView(view, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    ivLeftBackView = view;
    // Only the back arrow gets a listener; the right menu, frame and title are bound as fields
    // only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so repeating the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvRightMenu = null;
    target.mFlAccount = null;
    target.mTvTitle = null;
    target.mIvLeftBack = null;

    // Detaching the listener drops the anonymous class that holds a reference to the activity.
    ivLeftBackView.setOnClickListener(null);
    ivLeftBackView = null;

    this.target = null;
  }
}
