/*
 * Binds the fragment's swipe list view from the inflated layout, and clears that field and its
 * target reference once unbind is called.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.swipe_listview.SwipeListView;

public class CustomQueueFragment_ViewBinding<T extends CustomQueueFragment> implements Unbinder {
  protected T target;

  public CustomQueueFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id, or if the view is not
    // a SwipeListView.
    target.mSwipeListView = finder.findRequiredViewAsType(source, R.id.lv_custom_list, "field 'mSwipeListView'", SwipeListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeListView = null;

    this.target = null;
  }
}
