/*
 * Shows the account balance. The page first shows the amount saved under totalAmount in PreUtils,
 * then asks AccountPresenter for fresh account data. When that call reports success, it reads the
 * same stored value again, so the figure shown is always the saved one. Account details are not
 * requested on this page.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.presenter.AccountPresenter;
import cn.calvoro.protocol.MyAccountEntity;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.view.AccountView;

/**
 * 账户余额
 */
public class AccountSufficientFragment extends MVPFragment<AccountView, AccountPresenter> implements AccountView {

    private TextView mTvBalance; // 余额

    public static AccountSufficientFragment newInstance() {
        Bundle args = new Bundle();
        AccountSufficientFragment fragment = new AccountSufficientFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.account_sufficient_fragment, container, false);
        mTvBalance = findId(mainView, R.id.tv_sufficient_balance);
        // Touches on the root view go to this fragment's own touch handling.
        mainView.setOnTouchListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cast as soon as the activity exists; the title call next needs the BaseActivity type.
        mBaseActivity = (BaseActivity) getActivity();
        mBaseActivity.setTopTitle("账户余额");
        // Showing the saved amount before the request returns gives the page a value at once.
        showBalance();
        mPresenter.getAccountInfo(getActivity());
    }

    @Override
    protected AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    // 显示保存的总资产
    private void showBalance() {
        // A missing key gives 0.0; a stored string that is not a number makes parseDouble throw
        // NumberFormatException.
        double value = Double.parseDouble(PreUtils.getString("totalAmount", "0.0"));
        mTvBalance.setText(String.format("%s元", Tools.doubleToStr(value)));
    }

    @Override
    public void getAccountInfo(boolean isSuccess, String msg, String result) {
        // The display changes only on success, and only if the request has already updated the
        // stored totalAmount; a failure leaves the old value and ignores msg.
        if (isSuccess) {
            showBalance();
        }
    }

    @Override
    public void getAccountDetail(boolean isSuccess, String msg, MyAccountEntity myAccountEntity) {
        // 本页不查询账户明细
    }
}
