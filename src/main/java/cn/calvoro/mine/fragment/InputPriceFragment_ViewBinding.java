/*
 * Finds five views by resource id in the source and stores them in the fragment's fields. It keeps
 * the fragment so that unbind can null those same fields, and only the first unbind call succeeds.
 */
package cn.calvoro.mine.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

// Generated code from Butter Knife. Do not modify!
public class InputPriceFragment_ViewBinding<T extends InputPriceFragment> implements Unbinder {
  protected T target;

  public InputPriceFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so Butter Knife fails here if the id is absent or the view has
    // another type, naming the field in its message.
    target.mIvCancelBid = finder.findRequiredViewAsType(source, R.id.iv_cancel_bid, "field 'mIvCancelBid'", ImageView.class);
    target.mTvSufficientMoney = finder.findRequiredViewAsType(source, R.id.tv_sufficient_money, "field 'mTvSufficientMoney'", TextView.class);
    target.mEtSufficientMoney = finder.findRequiredViewAsType(source, R.id.et_sufficient_money, "field 'mEtSufficientMoney'", EditText.class);
    target.mTvGoSufficient = finder.findRequiredViewAsType(source, R.id.tv_go_sufficient, "field 'mTvGoSufficient'", TextView.class);
    target.btSubmit = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'btSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancelBid = null;
    target.mTvSufficientMoney = null;
    target.mEtSufficientMoney = null;
    target.mTvGoSufficient = null;
    target.btSubmit = null;

    this.target = null;
  }
}
