/*
 * A fragment whose only work is to inflate the fragment_test layout as its view.
 */
package cn.calvoro.maps.util;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.calvoro.R;

/**
 * 翻转测试页中的内容
 */
public class TestFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager; true would attach the view here,
        // and the returned view would already have a parent.
        return inflater.inflate(R.layout.fragment_test, container, false);
    }
}
