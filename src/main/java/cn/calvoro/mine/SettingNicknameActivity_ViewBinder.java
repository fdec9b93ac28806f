/*
 * Gives Butter Knife the binder for SettingNicknameActivity: bind passes target, finder and source
 * to a new SettingNicknameActivity_ViewBinding and returns it as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingNicknameActivity_ViewBinder implements ViewBinder<SettingNicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, SettingNicknameActivity target, Object source) {
    return new SettingNicknameActivity_ViewBinding<>(target, finder, source);
  }
}
