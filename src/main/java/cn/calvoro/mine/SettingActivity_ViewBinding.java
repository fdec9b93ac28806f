/*
 * Binds ten SettingActivity fields to views found by id in source, failing if any is absent or of
 * the wrong type. No click listeners are set here, since SettingActivity registers itself in
 * initView. unbind nulls the same fields and clears target, and throws IllegalStateException if
 * called again.
 */
package cn.calvoro.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.calvoro.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLeftBackImage = finder.findRequiredViewAsType(source, R.id.iv_left_back, "field 'mLeftBackImage'", ImageView.class);
    target.mTitleText = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    target.mPersonalSetItem = finder.findRequiredView(source, R.id.include_personal_set, "field 'mPersonalSetItem'");
    target.mPushSetItem = finder.findRequiredView(source, R.id.include_push_setting, "field 'mPushSetItem'");
    target.mCleanCacheItem = finder.findRequiredView(source, R.id.include_clean_cache, "field 'mCleanCacheItem'");
    target.mTextBase1 = finder.findRequiredViewAsType(source, R.id.tv_text_base1, "field 'mTextBase1'", TextView.class);
    // mTextBase2 is bound to tv_text_base3 here; setLayoutItem2 later reassigns it to the
    // clean-cache row's tv_text_base2.
    target.mTextBase2 = finder.findRequiredViewAsType(source, R.id.tv_text_base3, "field 'mTextBase2'", TextView.class);
    target.mAboutWeItem = finder.findRequiredView(source, R.id.include_about_we, "field 'mAboutWeItem'");
    target.ivRed = finder.findRequiredViewAsType(source, R.id.iv_red_theme, "field 'ivRed'", ImageView.class);
    target.ivBlack = finder.findRequiredViewAsType(source, R.id.iv_black_theme, "field 'ivBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLeftBackImage = null;
    target.mTitleText = null;
    target.mPersonalSetItem = null;
    target.mPushSetItem = null;
    target.mCleanCacheItem = null;
    target.mTextBase1 = null;
    target.mTextBase2 = null;
    target.mAboutWeItem = null;
    target.ivRed = null;
    target.ivBlack = null;

    this.target = null;
  }
}
