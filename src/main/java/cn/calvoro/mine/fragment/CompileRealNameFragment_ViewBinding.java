/*
 * Finds the real-name form's three text inputs and two `RoundCornerImageView`s in `source` and
 * stores them in the fragment's fields. It sets no listeners, so `unbind()` only nulls the fields,
 * and a second call throws.
 */
package cn.calvoro.mine.fragment;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;
import cn.calvoro.widget.view.RoundCornerImageView;

public class CompileRealNameFragment_ViewBinding<T extends CompileRealNameFragment> implements Unbinder {
  protected T target;

  public CompileRealNameFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or wrong view type fails with an error naming the quoted field.
    target.mEtRealName = finder.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdentityNumber = finder.findRequiredViewAsType(source, R.id.et_identity_number, "field 'mEtIdentityNumber'", EditText.class);
    target.mEtIdentityAddress = finder.findRequiredViewAsType(source, R.id.et_identity_address, "field 'mEtIdentityAddress'", EditText.class);
    target.mIvFront = finder.findRequiredViewAsType(source, R.id.iv_front, "field 'mIvFront'", RoundCornerImageView.class);
    target.mIvContrary = finder.findRequiredViewAsType(source, R.id.iv_contrary, "field 'mIvContrary'", RoundCornerImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtRealName = null;
    target.mEtIdentityNumber = null;
    target.mEtIdentityAddress = null;
    target.mIvFront = null;
    target.mIvContrary = null;

    this.target = null;
  }
}
