/*
 * Hands ButterKnife a SubscribeDesignerFragment_ViewBinding, built from the fragment, finder and
 * source, which then binds the fragment's views.
 */
package cn.calvoro.subscribe.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SubscribeDesignerFragment_ViewBinder implements ViewBinder<SubscribeDesignerFragment> {
    @Override
    public Unbinder bind(Finder finder, SubscribeDesignerFragment target, Object source) {
        return new SubscribeDesignerFragment_ViewBinding<>(target, finder, source);
    }
}
