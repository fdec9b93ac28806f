/*
 * Shows a phone number that is already bound, in two included rows that each get a label and a
 * value. One row shows the number from the stored account, the other the bind time formatted from
 * a stored timestamp. After init the keyboard is hidden through showKeyboard(false). setItemView
 * does the per-row work by looking up fixed label and value ids inside each row's included layout.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.utils.DateUtils;
import cn.calvoro.utils.PreUtils;

/**
 * Description: 已绑定手机号
 */
public class PhoneBindingYetFragment extends BaseFragment {

    @BindView(R.id.iv_below_pull)
    ImageView mIvBelowPull;
    @BindView(R.id.tv_base1)
    TextView mTvMyNumber;

    public static PhoneBindingYetFragment newInstance() {
        Bundle args = new Bundle();
        PhoneBindingYetFragment fragment = new PhoneBindingYetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.phone_binding_yet_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        showKeyboard(false);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Missing values fall back to an empty number and to a timestamp of 0L, which is passed to
        // DateUtils.format as is.
        String telephoneStr =PreUtils.getString(CalvoroPreference.account, "");
        setItemView(R.id.include_binding_phone, "绑定手机号", telephoneStr);
        setItemView(R.id.include_binding_time, "绑定时间",
                DateUtils.format(PreUtils.getLong(CalvoroPreference.bind_time, 0L))

        );
    }

    /**
     * Looks up tv_base1 and tv_base3 inside the given row rather than the fragment root, so the
     * same ids in both rows don't collide; returns the value view so callers can change it later.
     */
    public TextView setItemView(int id, String text1, String text3) {
        View view = findId(id);
        TextView textView = (TextView) view.findViewById(R.id.tv_base1);
        textView.setText(text1);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_base3);
        textView3.setText(text3);
        return textView3;
    }
}
