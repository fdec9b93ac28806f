/*
 * Lets ButterKnife bind PersonalSettingActivity by returning a new
 * PersonalSettingActivity_ViewBinding built from the given finder, target and source.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalSettingActivity_ViewBinder implements ViewBinder<PersonalSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalSettingActivity target, Object source) {
    return new PersonalSettingActivity_ViewBinding<>(target, finder, source);
  }
}
