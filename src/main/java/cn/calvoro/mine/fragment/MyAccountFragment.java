/*
 * Shows the user's account balance and the amount committed to queue numbers, and routes the two
 * buttons to withdrawal and to AccountSufficientFragment. Each time the fragment resumes, it asks
 * AccountPresenter for account info. A successful getAccountInfo callback re-runs initView, which
 * reads the totals from PreUtils rather than from the callback's result. The withdrawal button
 * asks the presenter for account detail with type "2", and getAccountDetail uses the returned
 * entity to decide between opening WithdrawalActivity and showing the server's message. The other
 * button adds AccountSufficientFragment into the host activity's fl_account container.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.constants.ChangeAnimType;
import cn.calvoro.mine.WithdrawalActivity;
import cn.calvoro.presenter.AccountPresenter;
import cn.calvoro.protocol.MyAccountEntity;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.view.AccountView;

public class MyAccountFragment extends MVPFragment<AccountView, AccountPresenter> implements AccountView {

    @BindView(R.id.tv_account_balance)
    TextView     mTvAccountBalance;
    // 显示balance
    @BindView(R.id.tv_show_balance)
    TextView     mTvShowBalance;
    // 参与排号金额
    @BindView(R.id.tv_numeral_money)
    TextView     mTvNumeralMoney;
    // 提现
    @BindView(R.id.btn_withdrawal)
    Button       mBtnWithdrawal;
    @BindView(R.id.btn_sufficient)
    Button       mBtnSufficient;


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static MyAccountFragment newInstance() {
        Bundle args = new Bundle();
        MyAccountFragment fragment = new MyAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化布局
     *
     * @param inflater  Layout填充器
     * @param container 容器
     * @param savedInstanceState 保存的数据
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.my_account_fragment, container, false);
        ButterKnife.bind(this, mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast runs before init() so that mBaseActivity is set when onClick later calls
        // addFragment; a host that is not a BaseActivity makes this throw ClassCastException.
        mBaseActivity = (BaseActivity) getActivity();
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from WithdrawalActivity or the added
        // fragment requests account info again and refreshes the labels.
        mPresenter.getAccountInfo(getActivity());
    }

    @Override
    protected void initView() {
        super.initView();
        // The default "0.0" lets parseDouble succeed when nothing is stored; a stored string that
        // is not a number makes parseDouble throw NumberFormatException.
        String total = PreUtils.getString("totalAmount", "0.0");
        double value = Double.parseDouble(total);
        mTvShowBalance.setText(String.format("%s元", Tools.doubleToStr(value)));
        String text = PreUtils.getString("totalProgressAmount", "0.0");
        // This amount is shown as stored, without the double conversion the balance goes through.
        mTvNumeralMoney.setText(String.format("参与排号金额%s元", text));
    }

    /**
     * v层的代理人去创建相对应的P层
     *
     * @return p层或是其子类
     */
    @Override
    protected AccountPresenter createPresenter() {

        return new AccountPresenter();
    }

    @Override
    @OnClick({R.id.btn_withdrawal, R.id.btn_sufficient})
    public void onClick(View view) {
        switch (view.getId()) {
            // 提现  2
            case R.id.btn_withdrawal:
                requestIsWithdrawal();
                break;
            case R.id.btn_sufficient:
                mBaseActivity.addFragment(R.id.fl_account, AccountSufficientFragment.newInstance(), ChangeAnimType.LEFT_RIGHT);
                break;
        }
    }


    // 调用接口 2 申请提现
    private void requestIsWithdrawal() {
        // The request is skipped when there is no presenter or the fragment is detached, since
        // getActivity() would then return null.
        if (mPresenter != null && getActivity() != null) {
            mPresenter.getAccountDetail(getActivity(), "2");
        }

    }

    /**
     * 对应 AccountView.getAccountInfo 回调
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param  result 请求数据
     */
    @Override
    public void getAccountInfo(boolean isSuccess, String msg, String  result) {
        // msg and result are ignored; on success the labels are refreshed from the stored
        // preferences.
        if (isSuccess) {
            initView();
        }
    }

    /**
     * 对应 AccountView.getAccountDetail 回调 接口   2 申请提现
     *
     * @param isSuccess 是否成功
     * @param msg       服务器返回的提示信息
     * @param myAccountEntity 账户信息
     */
    @Override
    public void getAccountDetail(boolean isSuccess, String msg, MyAccountEntity myAccountEntity) {
        if (isSuccess) {
            // A success that carries a null entity does nothing: no toast and no navigation.
            if (myAccountEntity != null) {
                if (myAccountEntity.transform_status) {
                    WithdrawalActivity.start(getActivity());
                } else {
                    Tools.toast(myAccountEntity.transform_msg);
                }
            }
        } else {
            Tools.toast(msg);
        }
    }
}
