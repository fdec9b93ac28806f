/*
 * Binds the bidding-condition fragment's views for ButterKnife. The constructor looks up each view
 * in `source` by resource id and stores it in the matching field of the fragment. It also routes
 * clicks on the bidding-state text to the fragment's `onClick`. `unbind()` reverses all of it and
 * is meant to run once, after the constructor.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.CustomViewPager;
import cn.calvoro.widget.view.ObservableScrollView;

import com.viewpagerindicator.TabPageIndicator;

public class BiddingConditionFragment_ViewBinding<T extends BiddingConditionFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable view apart from the target field, so `unbind()` can still detach its
   * listener after the field has been nulled.
   */
  private View tvBiddingStateView;

  public BiddingConditionFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // `source` or the view has another type, so layout and fields must stay in step.
    target.tvMinuteText = finder.findRequiredViewAsType(source, R.id.tv_minute_text, "field 'tvMinuteText'", TextView.class);
    target.mTitlePageIndicator = finder.findRequiredViewAsType(source, R.id.titles, "field 'mTitlePageIndicator'", TabPageIndicator.class);
    // `inNodata` and `inMiddleLine` are bound as plain `View`s, with no cast, so any view type in
    // the layout is accepted.
    target.inNodata = finder.findRequiredView(source, R.id.in_no_data, "field 'inNodata'");
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", CustomViewPager.class);
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.sl_scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.llBiddingFinishTime = finder.findRequiredViewAsType(source, R.id.ll_bidding_finish_time, "field 'llBiddingFinishTime'", LinearLayout.class);
    target.rlBottomLayout = finder.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rlBottomLayout'", RelativeLayout.class);
    target.inMiddleLine = finder.findRequiredView(source, R.id.in_middle_line, "field 'inMiddleLine'");
    target.mTvBiddingNumber = finder.findRequiredViewAsType(source, R.id.tv_bidding_number, "field 'mTvBiddingNumber'", TextView.class);
    target.mTvEvaluateTime = finder.findRequiredViewAsType(source, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'", TextView.class);
    target.mIvOwnerHeadImg = finder.findRequiredViewAsType(source, R.id.iv_owner_head_img, "field 'mIvOwnerHeadImg'", ImageView.class);
    target.mTvOwnerName = finder.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mTvOwnerName'", TextView.class);
    target.mIvOwnerSex = finder.findRequiredViewAsType(source, R.id.iv_owner_sex, "field 'mIvOwnerSex'", ImageView.class);
    target.llApplyLayout = finder.findRequiredViewAsType(source, R.id.ll_apply_layout, "field 'llApplyLayout'", LinearLayout.class);
    target.mTvApplyState = finder.findRequiredViewAsType(source, R.id.tv_apply_state, "field 'mTvApplyState'", TextView.class);
    target.mOsvBiddingScroll = finder.findRequiredViewAsType(source, R.id.osv_bidding_scroll, "field 'mOsvBiddingScroll'", LinearLayout.class);
    View view;
    // The view is looked up once and then cast, so the field and the click listener share the same
    // instance.
    view = finder.findRequiredView(source, R.id.tv_bidding_state, "field 'mTvBiddingState' and method 'onClick'");
    target.mTvBiddingState = finder.castView(view, R.id.tv_bidding_state, "field 'mTvBiddingState'", TextView.class);
    tvBiddingStateView = view;
    // ButterKnife's debouncing listener drops a click that comes before the previous one has been
    // re-enabled, so a quick double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy plus the null check make a second `unbind()` throw instead of running
    // quietly.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMinuteText = null;
    target.mTitlePageIndicator = null;
    target.inNodata = null;
    target.mViewPager = null;
    target.mScrollView = null;
    target.llBiddingFinishTime = null;
    target.rlBottomLayout = null;
    target.inMiddleLine = null;
    target.mTvBiddingNumber = null;
    target.mTvEvaluateTime = null;
    target.mIvOwnerHeadImg = null;
    target.mTvOwnerName = null;
    target.mIvOwnerSex = null;
    target.llApplyLayout = null;
    target.mTvApplyState = null;
    target.mOsvBiddingScroll = null;
    target.mTvBiddingState = null;

    // The listener is cleared before the reference is dropped, because the anonymous listener
    // captures `target` and would otherwise keep the fragment reachable through the view.
    tvBiddingStateView.setOnClickListener(null);
    tvBiddingStateView = null;

    this.target = null;
  }
}
