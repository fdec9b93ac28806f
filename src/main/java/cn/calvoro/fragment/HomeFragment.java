/*
 * Home tab fragment that only inflates its layout, storing the root in the inherited mainView
 * field before returning it.
 */
package cn.calvoro.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;

/**
 * 主页的“首页”标签页
 */
public class HomeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.home_fragment, container, false);
        return mainView;
    }
}
