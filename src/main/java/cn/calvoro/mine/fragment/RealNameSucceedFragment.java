/*
 * Shows the stored real-name verification details, a name and an ID number, each in an included
 * row with a label and a value. When the activity is created it clears the host activity's
 * top-right action and then runs init. initView reads both values from PreUtils, and a value that
 * was never saved shows as an empty string.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.utils.PreUtils;

/**
 * Description：实名认证详细信息
 */

public class RealNameSucceedFragment extends BaseFragment
{

    public static RealNameSucceedFragment newInstance()
    {
        Bundle args = new Bundle();
        RealNameSucceedFragment fragment = new RealNameSucceedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mainView = inflater.inflate(R.layout.real_name_succeed_fragment, container, false);
        mUnbinder = ButterKnife.bind(this, mainView);
        // The fragment receives touches on its root view itself; this works because the base class
        // implements the touch listener interface.
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is a BaseActivity; any other host throws ClassCastException
        // here.
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.setTopRightText("", null);
        init();
    }

    @Override
    protected void initView()
    {
        super.initView();
        setItemView(R.id.include_real_name_show, "真实姓名", PreUtils.getString(CalvoroPreference.real_name, ""));
        setItemView(R.id.include_identity_number, "身份证号", PreUtils.getString(CalvoroPreference.certype_number, ""));
    }

    /**
     * Puts the label in tv_base1 and the value in tv_base3 of the row with the given id, then
     * returns the value view.
     */
    public TextView setItemView(int res, String textBase1, String textBase3)
    {
        View view = findId(res);
        TextView tv_base1 = (TextView) view.findViewById(R.id.tv_base1);
        tv_base1.setText(textBase1);
        TextView tv_base3 = (TextView) view.findViewById(R.id.tv_base3);
        tv_base3.setText(textBase3);
        return tv_base3;
    }
}
