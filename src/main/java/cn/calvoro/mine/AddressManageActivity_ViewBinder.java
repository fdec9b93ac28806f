/*
 * Implements Butter Knife's ViewBinder for AddressManageActivity; bind hands the target, finder
 * and source to a new AddressManageActivity_ViewBinding and returns it as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressManageActivity_ViewBinder implements ViewBinder<AddressManageActivity> {
    @Override public Unbinder bind(Finder finder, AddressManageActivity target, Object source) {
        return new AddressManageActivity_ViewBinding<>(target, finder, source);
    }
}
