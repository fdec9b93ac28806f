/*
 * Builds a fragment from the yet_binding_page layout and attaches its views and button click
 * through ButterKnife. newInstance gives each new fragment an empty argument Bundle. onCreateView
 * inflates the layout into mainView and then binds, so the annotated fields hold views only after
 * that call returns. A click on the btn_alter button is routed to onClick.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;

public class YetBindingPayFragment extends BaseFragment {

    @BindView(R.id.tv_pay_yet_binding)
    TextView mTvPayYetBinding;

    @BindView(R.id.btn_alter)
    Button mBtnAmend;

    @BindView(R.id.ll_pay_binding)
    LinearLayout mLlPayBinding;

    @BindView(R.id.tv_text_base2)
    TextView mTvBaseText2;

    @BindView(R.id.view_base)
    View mViewBase;

    public static YetBindingPayFragment newInstance() {
        Bundle args = new Bundle();

        YetBindingPayFragment fragment = new YetBindingPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // adds the returned view to container itself.
        mainView = inflater.inflate(R.layout.yet_binding_page, container, false);

        // Binding after the view is inflated fills every BindView field from mainView and hooks
        // the OnClick handler.
        ButterKnife.bind(this, mainView);

        return mainView;
    }

    @OnClick(R.id.btn_alter)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
