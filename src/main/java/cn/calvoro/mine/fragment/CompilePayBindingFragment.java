/*
 * Fragment for entering a payment account and pressing a binding button. It inflates its layout
 * and binds its four views through ButterKnife. The button's clicks arrive in `onClick`, which
 * dispatches on the view id.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;

public class CompilePayBindingFragment extends BaseFragment {

    @BindView(R.id.tv_pay_account)
    TextView mTvPayAccount;
    @BindView(R.id.et_pay_account)
    EditText mEtPayAccount;
    @BindView(R.id.iv_delete_account)
    ImageView mIvDeleteAccount;
    @BindView(R.id.btn_go_binding)
    Button mBtnGoBinding;

    public static CompilePayBindingFragment newInstance() {

        Bundle args = new Bundle();

        CompilePayBindingFragment fragment = new CompilePayBindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view.
        mainView = inflater.inflate(R.layout.compile_pay_binding_page,
                container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * The generated binding calls this through a debouncing listener on the button, so rapid
     * repeat taps arrive once.
     */
    @OnClick(R.id.btn_go_binding)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_binding:

                break;

        }
    }

}
