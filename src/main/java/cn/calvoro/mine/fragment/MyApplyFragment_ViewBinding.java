/*
 * Binds the apply list, an XRecyclerView at rv_apply_list, into a MyApplyFragment's mXRecyclerView
 * field. unbind nulls it and then clears target.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyApplyFragment_ViewBinding<T extends MyApplyFragment> implements Unbinder {
  protected T target;

  public MyApplyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_apply_list, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
