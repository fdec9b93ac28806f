/*
 * Factory that ButterKnife uses to create a PhoneBindingNoFragment_ViewBinding for a given
 * fragment, finder and source.
 */
package cn.calvoro.mine.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneBindingNoFragment_ViewBinder implements ViewBinder<PhoneBindingNoFragment> {
    @Override public Unbinder bind(Finder finder, PhoneBindingNoFragment target, Object source) {
        return new PhoneBindingNoFragment_ViewBinding<>(target, finder, source);
    }
}
