/*
 * Fills the five bound view fields of a DesignerSearchFragment with typed, required lookups, so a
 * missing id or a wrong view class fails at bind time and the error names the field. unbind nulls
 * the same fields and then the target, so it may run only once.
 */
package cn.calvoro.appoint;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DesignerSearchFragment_ViewBinding<T extends DesignerSearchFragment> implements Unbinder {
  protected T target;

  public DesignerSearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mBackImage = finder.findRequiredViewAsType(source, R.id.iv_search_back, "field 'mBackImage'", ImageView.class);
    target.mDesignerEdit = finder.findRequiredViewAsType(source, R.id.et_search_designer, "field 'mDesignerEdit'", EditText.class);
    target.mClearContentImage = finder.findRequiredViewAsType(source, R.id.iv_clear_search_content, "field 'mClearContentImage'", ImageView.class);
    target.mSearchIcon = finder.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mSearchIcon'", ImageView.class);
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.xrv_search_designer_list, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImage = null;
    target.mDesignerEdit = null;
    target.mClearContentImage = null;
    target.mSearchIcon = null;
    target.mXRecyclerView = null;

    this.target = null;
  }
}
