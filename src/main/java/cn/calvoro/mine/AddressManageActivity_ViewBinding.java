/*
 * Binds the address list page into an AddressManageActivity: the title bar views, the
 * XRecyclerView holding the addresses, and the add-location text, whose clicks go to the
 * activity's onClick. The constructor fills the target's fields, and unbind nulls them and removes
 * the one listener. unbind must come after construction and only once, since it clears target.
 */
package cn.calvoro.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddressManageActivity_ViewBinding<T extends AddressManageActivity> implements Unbinder {
  protected T target;

  private View tvAddLocationView;

  public AddressManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mIvLeftBack = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mIvLeftBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
    // The list is bound as the XRecyclerView subclass, so the id in the layout must refer to that
    // widget type or the lookup fails.
    target.mAddressList = finder.findRequiredViewAsType(source, R.id.xrv_address_list, "field 'mAddressList'", XRecyclerView.class);
    View view;
    // Of the five bound views, only this one is clickable, so it alone is also kept in a private
    // field for unbind.
    view = finder.findRequiredView(source, R.id.tv_add_location, "field 'mTvAddLocation' and method 'onClick'");
    target.mTvAddLocation = finder.castView(view, R.id.tv_add_location, "field 'mTvAddLocation'", TextView.class);
    tvAddLocationView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvLeftBack = null;
    target.mTvTitle = null;
    target.mIvRightMenu = null;
    target.mAddressList = null;
    target.mTvAddLocation = null;

    // The listener is removed before the reference is dropped; after these lines the view no
    // longer points back at the activity.
    tvAddLocationView.setOnClickListener(null);
    tvAddLocationView = null;

    this.target = null;
  }
}
