/*
 * Binds CommentFragment's mXRecyclerView to the view with id rv_comment_list and clears the field
 * on unbind. Calling unbind twice throws, because the target has already been cleared.
 */
package cn.calvoro.appoint.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CommentFragment_ViewBinding<T extends CommentFragment> implements Unbinder {
  protected T target;

  public CommentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mXRecyclerView = null;

    this.target = null;
  }
}
