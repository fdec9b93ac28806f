/*
 * Assigns the six body-data views found in `source` into the fragment's fields and nulls them
 * again on `unbind()`, which can succeed only once. No click listeners are set here, so unbinding
 * only clears fields.
 */
package cn.calvoro.mine.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.ObservableScrollView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BodyDataInfoFragment_ViewBinding<T extends BodyDataInfoFragment> implements Unbinder {
  protected T target;

  public BodyDataInfoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.mIvBodyUserHead = finder.findRequiredViewAsType(source, R.id.iv_body_user_head, "field 'mIvBodyUserHead'", ImageView.class);
    target.mTvBodyUserName = finder.findRequiredViewAsType(source, R.id.tv_body_user_name, "field 'mTvBodyUserName'", TextView.class);
    target.mTvChangeTime = finder.findRequiredViewAsType(source, R.id.tv_change_time, "field 'mTvChangeTime'", TextView.class);
    target.mLlBodyUserBg = finder.findRequiredViewAsType(source, R.id.ll_body_user_bg, "field 'mLlBodyUserBg'", LinearLayout.class);
    target.mRvBodyDataList = finder.findRequiredViewAsType(source, R.id.rv_body_data_list, "field 'mRvBodyDataList'", XRecyclerView.class);
    target.mOsvBodyData = finder.findRequiredViewAsType(source, R.id.osv_body_data, "field 'mOsvBodyData'", ObservableScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind()` finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvBodyUserHead = null;
    target.mTvBodyUserName = null;
    target.mTvChangeTime = null;
    target.mLlBodyUserBg = null;
    target.mRvBodyDataList = null;
    target.mOsvBodyData = null;

    this.target = null;
  }
}
