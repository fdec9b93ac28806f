/*
 * Binds MyAccountFragment's views. The constructor looks up each required view in source, stores
 * it in the fragment's fields and routes both buttons' clicks to the fragment's onClick. unbind
 * undoes all of this. The two button views are also kept in fields of their own, so unbind can
 * detach their click listeners after the fragment's fields have been nulled.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class MyAccountFragment_ViewBinding<T extends MyAccountFragment> implements Unbinder {
  protected T target;

  private View view2131558950;

  private View view2131558951;

  public MyAccountFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // a layout mismatch fails at bind time rather than at first use.
    target.mTvAccountBalance = finder.findRequiredViewAsType(source, R.id.tv_account_balance, "field 'mTvAccountBalance'", TextView.class);
    target.mTvShowBalance = finder.findRequiredViewAsType(source, R.id.tv_show_balance, "field 'mTvShowBalance'", TextView.class);
    target.mTvNumeralMoney = finder.findRequiredViewAsType(source, R.id.tv_numeral_money, "field 'mTvNumeralMoney'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = finder.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    view2131558950 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sufficient, "field 'mBtnSufficient' and method 'onClick'");
    target.mBtnSufficient = finder.castView(view, R.id.btn_sufficient, "field 'mBtnSufficient'", Button.class);
    view2131558951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must be called once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAccountBalance = null;
    target.mTvShowBalance = null;
    target.mTvNumeralMoney = null;
    target.mBtnWithdrawal = null;
    target.mBtnSufficient = null;

    view2131558950.setOnClickListener(null);
    view2131558950 = null;
    view2131558951.setOnClickListener(null);
    view2131558951 = null;

    this.target = null;
  }
}
