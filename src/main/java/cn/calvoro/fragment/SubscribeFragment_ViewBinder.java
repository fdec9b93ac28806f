/*
 * Butter Knife binder that binds a SubscribeFragment by creating a SubscribeFragment_ViewBinding
 * from the given finder and source object.
 */
package cn.calvoro.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeFragment_ViewBinder implements ViewBinder<SubscribeFragment> {
    @Override
    public Unbinder bind(Finder finder, SubscribeFragment target, Object source) {
        return new SubscribeFragment_ViewBinding<>(target, finder, source);
    }
}
