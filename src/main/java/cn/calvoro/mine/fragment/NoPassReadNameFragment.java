/*
 * Shows why a real-name check was rejected and lets the user start a new submission. newInstance
 * puts a CertifyStatus into the arguments, parseIntent reads it back, and initData turns its
 * reject list into rows of the rule list view. Tapping the resubmit button puts the submit action
 * back in the host's top bar and swaps this page for CompileRealNameFragment inside the
 * fl_real_name container.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.BaseFragment;
import cn.calvoro.R;
import cn.calvoro.constants.IntentConstants;
import cn.calvoro.mine.RealNameApproveActivity;
import cn.calvoro.mine.adapter.TextAdapter;
import cn.calvoro.protocol.CertifyStatus;
import cn.calvoro.widget.view.RuleListView;

import java.util.ArrayList;

/**
 * 实名认证未通过
 */
public class NoPassReadNameFragment extends BaseFragment {
    @BindView(R.id.btn_again_submit)
    Button mBtnAgainSubmit;
    @BindView(R.id.lv_no_pass_cause)
    RuleListView mNoPassCauseLv;
    /**
     * Stays null until parseIntent reads the argument, and stays null if no status was passed;
     * initData then shows an empty list.
     */
    private CertifyStatus mCertifyStatus;
    
    /**
     * Uses the same IntentConstants.certifyStatus key that parseIntent reads, so a changed key
     * must be changed in both places.
     */
    public static NoPassReadNameFragment newInstance(CertifyStatus certifyStatus) {
        Bundle args = new Bundle();
        args.putSerializable(IntentConstants.certifyStatus, certifyStatus);
        NoPassReadNameFragment fragment = new NoPassReadNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.no_pass_approve_fragment, container, false);
        ButterKnife.bind(this, mainView);
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must extend BaseActivity or this cast throws; onClick later uses this
        // reference to replace the fragment.
        mBaseActivity = (BaseActivity) getActivity();
        // An empty label with a null listener clears the top-right action while the rejection page
        // is shown.
        mBaseActivity.setTopRightText("", null);
        init();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (getArguments() != null) {
            mCertifyStatus = (CertifyStatus) getArguments().getSerializable(IntentConstants.certifyStatus);
        }
    }

    /**
     * Rejection reasons are appended here, and the adapter is given this same list object.
     */
    private ArrayList<String> list = new ArrayList<>();
    @Override
    protected void initData() {
        super.initData();
        // initData only sees reasons if parseIntent has already set mCertifyStatus; without a
        // status the adapter gets an empty list.
        if (mCertifyStatus != null) {
            list.addAll(mCertifyStatus.reject);
        }
        TextAdapter adapter = new TextAdapter(getActivity(), list);
        mNoPassCauseLv.setAdapter(adapter);
    }

    @OnClick(R.id.btn_again_submit)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_again_submit:
                CompileRealNameFragment compileRealNameFragment = new CompileRealNameFragment();
                // Only works when the host is a RealNameApproveActivity; any other host makes this
                // cast throw.
                RealNameApproveActivity realNameApproveActivity = (RealNameApproveActivity) getActivity();
                // Puts back the submit label with the activity as its listener, because this page
                // cleared it in onActivityCreated.
                realNameApproveActivity.setTopRightText("提交", realNameApproveActivity);
                mBaseActivity.replaceFragment(R.id.fl_real_name, compileRealNameFragment, 0);
                break;
        }
    }
}
