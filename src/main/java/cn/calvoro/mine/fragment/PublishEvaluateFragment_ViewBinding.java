/*
 * Connects a PublishEvaluateFragment's view fields to views found in a layout source through
 * Butterknife's Finder, and sends clicks on the submit button to the fragment's onClick. The
 * constructor does every lookup at once, so a missing or wrongly typed view fails binding at
 * creation rather than later. unbind reverses the work: it nulls each field it set, detaches the
 * click listener and clears target, so a binding can be unbound only once.
 */
package cn.calvoro.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class PublishEvaluateFragment_ViewBinding<T extends PublishEvaluateFragment> implements Unbinder {
  /**
   * Holds the fragment between construction and unbind; null marks a binding that has already been
   * cleared.
   */
  protected T target;

  /**
   * Keeps the submit button so unbind can remove its click listener without relying on the
   * fragment's mBtnSubmit field, which unbind nulls first.
   */
  private View view2131558700;

  public PublishEvaluateFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mTvRemainCount = finder.findRequiredViewAsType(source, R.id.tv_remain_count, "field 'mTvRemainCount'", TextView.class);
    target.mIvDressIcon = finder.findRequiredViewAsType(source, R.id.iv_dress_icon, "field 'mIvDressIcon'", ImageView.class);
    target.mTvDressType = finder.findRequiredViewAsType(source, R.id.tv_dress_type, "field 'mTvDressType'", TextView.class);
    target.mTvOriginalPrice = finder.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mTvRealityPrice = finder.findRequiredViewAsType(source, R.id.tv_reality_price, "field 'mTvRealityPrice'", TextView.class);
    target.mEtEvaluateContent = finder.findRequiredViewAsType(source, R.id.et_evaluate_content, "field 'mEtEvaluateContent'", EditText.class);
    target.mXRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mXRecyclerView'", RecyclerView.class);
    target.mRbServeManner = finder.findRequiredViewAsType(source, R.id.rb_serve_manner, "field 'mRbServeManner'", RatingBar.class);
    target.mRbServeCustom = finder.findRequiredViewAsType(source, R.id.rb_dress_custom, "field 'mRbServeCustom'", RatingBar.class);
    target.mLlPublishEvaluate = finder.findRequiredViewAsType(source, R.id.ll_publish_evaluate, "field 'mLlPublishEvaluate'", LinearLayout.class);
    target.mSvPublishEvaluate = finder.findRequiredViewAsType(source, R.id.sv_publish_evaluate, "field 'mSvPublishEvaluate'", ScrollView.class);
    // The button is found once as a plain View so the same reference serves the cast field, the
    // stored field above and the listener.
    View view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131558700 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvScore = finder.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRemainCount = null;
    target.mIvDressIcon = null;
    target.mTvDressType = null;
    target.mTvOriginalPrice = null;
    target.mTvRealityPrice = null;
    target.mEtEvaluateContent = null;
    target.mXRecyclerView = null;
    target.mRbServeManner = null;
    target.mRbServeCustom = null;
    target.mLlPublishEvaluate = null;
    target.mSvPublishEvaluate = null;
    target.mBtnSubmit = null;
    target.tvScore = null;

    // Removing the listener drops the anonymous class's hold on target, so the button cannot call
    // into the fragment after unbinding.
    view2131558700.setOnClickListener(null);
    view2131558700 = null;

    this.target = null;
  }
}
