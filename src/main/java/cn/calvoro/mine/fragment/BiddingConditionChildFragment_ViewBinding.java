/*
 * Binds the custom_recyclerView id to the mXRecyclerView field of a BiddingConditionChildFragment,
 * and nulls it in unbind. A second unbind throws, because the first clears target.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BiddingConditionChildFragment_ViewBinding<T extends BiddingConditionChildFragment> implements Unbinder {
  protected T target;

  public BiddingConditionChildFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view at this id must be an XRecyclerView, or the required lookup fails.
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.custom_recyclerView, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
