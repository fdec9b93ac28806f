/*
 * Implements Butter Knife's ViewBinder for AccountActivity; bind passes the target, finder and
 * source to a new AccountActivity_ViewBinding and returns that as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountActivity_ViewBinder implements ViewBinder<AccountActivity> {
    @Override public Unbinder bind(Finder finder, AccountActivity target, Object source) {
        return new AccountActivity_ViewBinding<>(target, finder, source);
    }
}
