/*
 * Looks up OrderActivity's tab indicator, back and menu images and pager by resource id and
 * assigns them to the activity's fields. The lookup fails with the field's name when a view is
 * missing or has the wrong type. unbind nulls those four fields and the target, so it may run only
 * once.
 */
package cn.calvoro.order;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.viewpagerindicator.TabPageIndicator;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;

    public OrderActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.mTitlePageIndicator = finder.findRequiredViewAsType(source, R.id.order_titles, "field 'mTitlePageIndicator'", TabPageIndicator.class);
        target.mLeftBackImage = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mLeftBackImage'", ImageView.class);
        target.mIvRightMenu = finder.findRequiredViewAsType(source, R.id.iv_right_menu, "field 'mIvRightMenu'", ImageView.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.order_content_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a completed unbind, so a second call throws
        // IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitlePageIndicator = null;
        target.mLeftBackImage = null;
        target.mIvRightMenu = null;
        target.mViewPager = null;

        this.target = null;
    }
}
