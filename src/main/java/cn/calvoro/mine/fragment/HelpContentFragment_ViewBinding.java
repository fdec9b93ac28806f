/*
 * Binds the TextView that shows help content into a HelpContentFragment's tvHelp field. unbind
 * nulls that field and clears target, so it can run only once.
 */
package cn.calvoro.mine.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class HelpContentFragment_ViewBinding<T extends HelpContentFragment> implements Unbinder {
  protected T target;

  public HelpContentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The id tv_help_content must exist in the fragment's layout as a TextView, or the required
    // lookup fails.
    target.tvHelp = finder.findRequiredViewAsType(source, R.id.tv_help_content, "field 'tvHelp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHelp = null;

    this.target = null;
  }
}
