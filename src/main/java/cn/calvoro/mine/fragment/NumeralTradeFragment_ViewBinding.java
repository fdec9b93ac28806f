/*
 * Fills the seven view fields of a NumeralTradeFragment from its layout: the two tab labels, their
 * underline views, the two header rows and the pager. No listeners are attached here, so unbind
 * only sets those fields back to null and then drops the target, which makes a second call throw.
 */
package cn.calvoro.mine.fragment;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class NumeralTradeFragment_ViewBinding<T extends NumeralTradeFragment> implements Unbinder {
  protected T target;

  public NumeralTradeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, and the quoted text names
    // the field in the error.
    target.mTvMyApply = finder.findRequiredViewAsType(source, R.id.tv_my_apply, "field 'mTvMyApply'", TextView.class);
    // The underlines are bound as plain View with no cast, since the fragment only changes their
    // background and visibility.
    target.mViewApplyLine = finder.findRequiredView(source, R.id.view_apply_line, "field 'mViewApplyLine'");
    target.mRlMyApply = finder.findRequiredViewAsType(source, R.id.rl_my_apply, "field 'mRlMyApply'", RelativeLayout.class);
    target.mTvMyReceive = finder.findRequiredViewAsType(source, R.id.tv_my_receive, "field 'mTvMyReceive'", TextView.class);
    target.mViewReceiveLine = finder.findRequiredView(source, R.id.view_receive_line, "field 'mViewReceiveLine'");
    target.mRlMyReceive = finder.findRequiredViewAsType(source, R.id.rl_my_receive, "field 'mRlMyReceive'", RelativeLayout.class);
    target.mVpNumeralTrade = finder.findRequiredViewAsType(source, R.id.vp_numeral_trade, "field 'mVpNumeralTrade'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMyApply = null;
    target.mViewApplyLine = null;
    target.mRlMyApply = null;
    target.mTvMyReceive = null;
    target.mViewReceiveLine = null;
    target.mRlMyReceive = null;
    target.mVpNumeralTrade = null;

    this.target = null;
  }
}
