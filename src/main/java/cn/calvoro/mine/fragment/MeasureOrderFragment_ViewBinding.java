/*
 * Binds the measure-order list, an XRecyclerView, into a MeasureOrderFragment and clears it in
 * unbind. unbind works once, since it leaves target null.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MeasureOrderFragment_ViewBinding<T extends MeasureOrderFragment> implements Unbinder {
  protected T target;

  public MeasureOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field name is shared with other fragments, but here it is looked up by the
    // xrv_measure_order_list id.
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.xrv_measure_order_list, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
