/*
 * Declares a fragment with no behaviour beyond BaseFragment, created by a factory that attaches an
 * empty argument Bundle.
 */
package cn.calvoro.order.fragment;

import android.os.Bundle;

import cn.calvoro.BaseFragment;

public class YetPaymentFragment extends BaseFragment {

    public static YetPaymentFragment newInstance() {
        Bundle args = new Bundle();

        YetPaymentFragment fragment = new YetPaymentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
