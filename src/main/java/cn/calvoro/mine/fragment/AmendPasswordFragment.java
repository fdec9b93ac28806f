/*
 * Lets the user change their password. The page reads the old and new passwords when the button is
 * tapped and checks them locally. It then asks ChangePasswordPresenter to make the change, and the
 * presenter's result comes back through changePassword. A successful change closes the hosting
 * activity; a failed one leaves the page open.
 */
package cn.calvoro.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.calvoro.BaseActivity;
import cn.calvoro.MVPFragment;
import cn.calvoro.R;
import cn.calvoro.mine.presenter.ChangePasswordPresenter;
import cn.calvoro.mine.view.ChangePasswordView;
import cn.calvoro.utils.Tools;

/**
 * 修改密码：输入旧密码和新密码
 */
public class AmendPasswordFragment extends MVPFragment<ChangePasswordView, ChangePasswordPresenter> implements ChangePasswordView {

    /**
     * Both fields are read only in onClick, after trim.
     */
    private EditText mEtOldPassword; // 旧密码
    private EditText mEtNewPassword; // 新密码

    public static AmendPasswordFragment newInstance() {
        Bundle args = new Bundle();
        AmendPasswordFragment fragment = new AmendPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.amend_password_fragment, container, false);
        mEtOldPassword = findId(mainView, R.id.et_old_password);
        mEtNewPassword = findId(mainView, R.id.et_new_password);
        // Only the submit button is given this fragment as listener, so onClick does not check
        // which view was tapped.
        mainView.findViewById(R.id.btn_amend_password).setOnClickListener(this);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored here because changePassword uses it to close the page.
        mBaseActivity = (BaseActivity) getActivity();
    }

    @Override
    protected ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void onClick(View v) {
        // Leading and trailing spaces are dropped before both checks, so the old password "  "
        // counts as empty.
        String oldPassword = mEtOldPassword.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        if (oldPassword.isEmpty()) {
            Tools.toast("请输入旧密码！");
        } else if (newPassword.length() < 6 || newPassword.length() > 18) {
            Tools.toast("请输入6-18位密码！");
        } else {
            // Reached only when the old password is non-empty and the new one is 6 to 18
            // characters; the new password is not compared with the old one.
            mPresenter.changePassword(getActivity(), oldPassword, newPassword);
        }
    }

    /**
     * 修改密码的结果，成功后关闭页面
     */
    @Override
    public void changePassword(boolean isSuccess, String msg) {
        // On failure the page stays open with the input kept; msg is not shown here.
        if (isSuccess) {
            mBaseActivity.finish();
        }
    }
}
