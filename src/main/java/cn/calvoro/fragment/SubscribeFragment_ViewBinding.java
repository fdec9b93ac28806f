/*
 * Links the seven view fields of SubscribeFragment to views found by id in a source, and clears
 * them again on unbind.
 */
package cn.calvoro.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SubscribeFragment_ViewBinding<T extends SubscribeFragment> implements Unbinder {
    protected T target;

    /**
     * Each required lookup fails at once if the view is missing, so the fragment never sees a null
     * field after binding.
     */
    public SubscribeFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mLocation = finder.findRequiredViewAsType(source, R.id.iv_map_location, "field 'mLocation'", ImageView.class);
        target.mSearchImage = finder.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchImage'", ImageView.class);
        target.mAppointPager = finder.findRequiredViewAsType(source, R.id.vp_appoint_change, "field 'mAppointPager'", ViewPager.class);
        target.mDesignerLayout = finder.findRequiredViewAsType(source, R.id.ll_designer, "field 'mDesignerLayout'", LinearLayout.class);
        target.mStoreLayout = finder.findRequiredViewAsType(source, R.id.ll_store, "field 'mStoreLayout'", LinearLayout.class);
        // The two underline fields are plain Views, so no type conversion is requested for them.
        target.mDesignerLine = finder.findRequiredView(source, R.id.view_designer_line, "field 'mDesignerLine'");
        target.mStoreLine = finder.findRequiredView(source, R.id.view_store_line, "field 'mStoreLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, after target has been cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The cleared fields are why SubscribeFragment checks mAppointPager for null before using
        // it.
        target.mLocation = null;
        target.mSearchImage = null;
        target.mAppointPager = null;
        target.mDesignerLayout = null;
        target.mStoreLayout = null;
        target.mDesignerLine = null;
        target.mStoreLine = null;

        this.target = null;
    }
}
