/*
 * Binds the four annotated views of SettingNicknameActivity by id in the constructor and clears
 * them in unbind. After unbind has run, a second call throws.
 */
package cn.calvoro.mine;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SettingNicknameActivity_ViewBinding<T extends SettingNicknameActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails with an exception naming the field if a required id is missing or
   * has the wrong type.
   */
  public SettingNicknameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLeftBackImage = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mLeftBackImage'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mInputNickname = finder.findRequiredViewAsType(source, R.id.et_input_nickname, "field 'mInputNickname'", EditText.class);
    target.mIvNicknameDelete = finder.findRequiredViewAsType(source, R.id.iv_nickname_delete, "field 'mIvNicknameDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftBackImage = null;
    target.mTitleText = null;
    target.mInputNickname = null;
    target.mIvNicknameDelete = null;

    this.target = null;
  }
}
