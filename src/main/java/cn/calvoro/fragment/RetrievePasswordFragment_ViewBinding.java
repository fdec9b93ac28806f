/*
 * Binds RetrievePasswordFragment's views. For each id it finds the required view through Finder,
 * casts it and stores it in the fragment field. Six of these views also get a debouncing click
 * listener that forwards to the fragment's onClick. The clickable views are kept in private fields
 * so unbind can detach their listeners. unbind nulls every field and sets target to null, so a
 * second call throws IllegalStateException.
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

public class RetrievePasswordFragment_ViewBinding<T extends RetrievePasswordFragment> implements Unbinder {
  protected T target;

  /**
   * This and the next five fields each hold one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131558717;

  private View view2131558718;

  private View view2131559161;

  private View view2131558722;

  private View view2131559163;

  private View view2131559164;

  public RetrievePasswordFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = finder.findRequiredView(source, R.id.iv_back_retrieve, "field 'mIvBackLogin' and method 'onClick'");
    target.mIvBackLogin = finder.castView(view, R.id.iv_back_retrieve, "field 'mIvBackLogin'", ImageView.class);
    view2131558717 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the
    // fragment's onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.mTvRetrievePassword = finder.findRequiredViewAsType(source, R.id.tv_retrieve_password, "field 'mTvRetrievePassword'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_cancel_retrieve, "field 'mIvCancelRegister' and method 'onClick'");
    target.mIvCancelRegister = finder.castView(view, R.id.iv_cancel_retrieve, "field 'mIvCancelRegister'", ImageView.class);
    view2131558718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActvInputPhone = finder.findRequiredViewAsType(source, R.id.et_account, "field 'mActvInputPhone'", AutoCompleteTextView.class);
    view = finder.findRequiredView(source, R.id.iv_phone_delete, "field 'mIvPhoneDelete' and method 'onClick'");
    target.mIvPhoneDelete = finder.castView(view, R.id.iv_phone_delete, "field 'mIvPhoneDelete'", ImageView.class);
    view2131559161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'mEtInputPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_password_delete, "field 'mIvPasswordDelete' and method 'onClick'");
    target.mIvPasswordDelete = finder.castView(view, R.id.iv_password_delete, "field 'mIvPasswordDelete'", ImageView.class);
    view2131558722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtInputVerifyCode = finder.findRequiredViewAsType(source, R.id.et_input_verify_code, "field 'mEtInputVerifyCode'", EditText.class);
    // The captcha image is both a field and a click target, and clicking it reloads the captcha.
    view = finder.findRequiredView(source, R.id.iv_input_verify_code_delete, "field 'mVerificationImg' and method 'onClick'");
    target.mVerificationImg = finder.castView(view, R.id.iv_input_verify_code_delete, "field 'mVerificationImg'", ImageView.class);
    view2131559163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    view2131559164 = view;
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
    // A null target means unbind already ran, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views; fragment callbacks that run afterwards see null here.
    target.mIvBackLogin = null;
    target.mTvRetrievePassword = null;
    target.mIvCancelRegister = null;
    target.mActvInputPhone = null;
    target.mIvPhoneDelete = null;
    target.mEtInputPassword = null;
    target.mIvPasswordDelete = null;
    target.mEtInputVerifyCode = null;
    target.mVerificationImg = null;
    target.mBtnNext = null;

    // Removing each listener stops the views from holding a reference to the fragment through the
    // anonymous classes.
    view2131558717.setOnClickListener(null);
    view2131558717 = null;
    view2131558718.setOnClickListener(null);
    view2131558718 = null;
    view2131559161.setOnClickListener(null);
    view2131559161 = null;
    view2131558722.setOnClickListener(null);
    view2131558722 = null;
    view2131559163.setOnClickListener(null);
    view2131559163 = null;
    view2131559164.setOnClickListener(null);
    view2131559164 = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}
