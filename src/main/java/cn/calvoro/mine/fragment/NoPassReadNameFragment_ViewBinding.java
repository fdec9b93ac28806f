/*
 * Wires a NoPassReadNameFragment to its layout: it looks up the resubmit button and the
 * rejection-reason list, stores them in the fragment's fields, and sends button clicks to the
 * fragment's onClick. unbind reverses every step and may run only once.
 */
package cn.calvoro.mine.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.RuleListView;

public class NoPassReadNameFragment_ViewBinding<T extends NoPassReadNameFragment> implements Unbinder {
  protected T target;

  private View mBtnAgainSubmitView;

  public NoPassReadNameFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_again_submit; the quoted text names the field and method in
    // the error message.
    view = finder.findRequiredView(source, R.id.btn_again_submit, "field 'mBtnAgainSubmit' and method 'onClick'");
    target.mBtnAgainSubmit = finder.castView(view, R.id.btn_again_submit, "field 'mBtnAgainSubmit'", Button.class);
    // The button is kept here so unbind can detach the listener, which holds a reference to the
    // target.
    mBtnAgainSubmitView = view;
    // A debouncing listener drops taps that come in quick succession, then forwards the click to
    // the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNoPassCauseLv = finder.findRequiredViewAsType(source, R.id.lv_no_pass_cause, "field 'mNoPassCauseLv'", RuleListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnAgainSubmit = null;
    target.mNoPassCauseLv = null;

    mBtnAgainSubmitView.setOnClickListener(null);
    mBtnAgainSubmitView = null;

    this.target = null;
  }
}
