/*
 * Butter Knife binder for AboutWeActivity: bind returns a new AboutWeActivity_ViewBinding built
 * from the target, finder and source, as the Unbinder.
 */
package cn.calvoro.mine;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutWeActivity_ViewBinder implements ViewBinder<AboutWeActivity> {
    @Override public Unbinder bind(Finder finder, AboutWeActivity target, Object source) {
        return new AboutWeActivity_ViewBinding<>(target, finder, source);
    }
}
