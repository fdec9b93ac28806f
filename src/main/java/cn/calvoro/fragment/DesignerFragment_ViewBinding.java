/*
 * Binds four required views of the designer fragment, a list and three text views, into its fields
 * when constructed, and unbind nulls them again; no click listeners are attached.
 */
package cn.calvoro.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DesignerFragment_ViewBinding<T extends DesignerFragment> implements Unbinder {
  protected T target;

  public DesignerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has the wrong type, and the
    // error names the field.
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.xrv_designer_list, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mSortText = finder.findRequiredViewAsType(source, R.id.tv_sort_text, "field 'mSortText'", TextView.class);
    target.mRecentlyText = finder.findRequiredViewAsType(source, R.id.tv_recently_text, "field 'mRecentlyText'", TextView.class);
    target.mMaximumText = finder.findRequiredViewAsType(source, R.id.tv_maximum_text, "field 'mMaximumText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;
    target.mSortText = null;
    target.mRecentlyText = null;
    target.mMaximumText = null;

    this.target = null;
  }
}
