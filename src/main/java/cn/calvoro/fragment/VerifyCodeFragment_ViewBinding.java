/*
 * Finds views in the source and stores them in the target fragment's fields: six code-entry
 * EditTexts, the phone AutoCompleteTextView, two ImageViews, a Button and a TextView; any missing
 * or mistyped view makes the finder fail. Three of those views get a DebouncingOnClickListener
 * that forwards to the target's onClick, and each of them is kept in a field here so unbind can
 * detach its listener. unbind clears every bound field and listener and drops the target, so it
 * may run only once per binding.
 */
package cn.calvoro.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class VerifyCodeFragment_ViewBinding<T extends VerifyCodeFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the view bound as mIvBackRetrieve so unbind can remove its listener; the next two fields
   * do the same for mIvCancelRetrieve and mTvAgainObtain.
   */
  private View view2131558717;

  private View view2131558718;

  private View view2131559348;

  public VerifyCodeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mEtVerifyCode1 = finder.findRequiredViewAsType(source, R.id.et_verify_code1, "field 'mEtVerifyCode1'", EditText.class);
    target.mEtVerifyCode2 = finder.findRequiredViewAsType(source, R.id.et_verify_code2, "field 'mEtVerifyCode2'", EditText.class);
    target.mEtVerifyCode3 = finder.findRequiredViewAsType(source, R.id.et_verify_code3, "field 'mEtVerifyCode3'", EditText.class);
    target.mEtVerifyCode4 = finder.findRequiredViewAsType(source, R.id.et_verify_code4, "field 'mEtVerifyCode4'", EditText.class);
    target.mEtVerifyCode5 = finder.findRequiredViewAsType(source, R.id.et_verify_code5, "field 'mEtVerifyCode5'", EditText.class);
    target.mEtVerifyCode6 = finder.findRequiredViewAsType(source, R.id.et_verify_code6, "field 'mEtVerifyCode6'", EditText.class);
    // findRequiredView plus castView is used here instead of findRequiredViewAsType because the
    // untyped View is still needed to attach the listener and to be saved for unbind.
    view = finder.findRequiredView(source, R.id.iv_back_retrieve, "field 'mIvBackRetrieve' and method 'onClick'");
    target.mIvBackRetrieve = finder.castView(view, R.id.iv_back_retrieve, "field 'mIvBackRetrieve'", ImageView.class);
    view2131558717 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled; target.onClick receives the clicked view, so one method serves all three clickable
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel_retrieve, "field 'mIvCancelRetrieve' and method 'onClick'");
    target.mIvCancelRetrieve = finder.castView(view, R.id.iv_cancel_retrieve, "field 'mIvCancelRetrieve'", ImageView.class);
    view2131558718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActvInputVerifyPhone = finder.findRequiredViewAsType(source, R.id.actv_input_verify_phone, "field 'mActvInputVerifyPhone'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.tv_again_obtain, "field 'mTvAgainObtain' and method 'onClick'");
    target.mTvAgainObtain = finder.castView(view, R.id.tv_again_obtain, "field 'mTvAgainObtain'", Button.class);
    view2131559348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSendVerifyText = finder.findRequiredViewAsType(source, R.id.tv_input_verify_code, "field 'mSendVerifyText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtVerifyCode1 = null;
    target.mEtVerifyCode2 = null;
    target.mEtVerifyCode3 = null;
    target.mEtVerifyCode4 = null;
    target.mEtVerifyCode5 = null;
    target.mEtVerifyCode6 = null;
    target.mIvBackRetrieve = null;
    target.mIvCancelRetrieve = null;
    target.mActvInputVerifyPhone = null;
    target.mTvAgainObtain = null;
    target.mSendVerifyText = null;

    // Detaching the listeners stops the views from keeping a reference to this binding and,
    // through it, the fragment.
    view2131558717.setOnClickListener(null);
    view2131558717 = null;
    view2131558718.setOnClickListener(null);
    view2131558718 = null;
    view2131559348.setOnClickListener(null);
    view2131559348 = null;

    this.target = null;
  }
}
