/*
 * Finds the image and text views of a ReviewCentreFragment in the given source and assigns them to
 * its fields, failing if either is missing; unbind clears both fields.
 */
package cn.calvoro.mine.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class ReviewCentreFragment_ViewBinding<T extends ReviewCentreFragment> implements Unbinder {
  protected T target;

  public ReviewCentreFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvReview = finder.findRequiredViewAsType(source, R.id.iv_review, "field 'mIvReview'", ImageView.class);
    target.mTvReview = finder.findRequiredViewAsType(source, R.id.tv_review, "field 'mTvReview'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvReview = null;
    target.mTvReview = null;

    this.target = null;
  }
}
