/*
 * Sends a password change for the current user and reports the outcome to ChangePasswordView. Both
 * completion callbacks also show a toast. The progress indicator opens before the post and closes
 * in each callback that finds a view. The source field is a fixed code sent with every request.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.mine.view.ChangePasswordView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

/**
 * 修改密码presenter
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    /**
     * 修改密码
     *
     * @param newPassword 新密码
     * @param oldPassword 旧密码
     */
    public void changePassword(Context mContext, String oldPassword, String newPassword) {
        // No null check here, so a view must be attached before calling.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("oldPwd", oldPassword);
        params.put("newPwd", newPassword);
        params.put("source", "30");
        AppNetUtils.postAll(mContext, "https://passport.member-hub.example/app/v1/update-pwd", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String msg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    // A failed result shows the fixed wrong-old-password toast, whatever the
                    // server said; a successful one shows the server's own message.
                    if (!Tools.isSuccess(msg))
                        Tools.toast("旧密码错误");
                    else
                        Tools.toast(Tools.getMsg(msg));
                    // The view receives the same success flag and server message no matter which
                    // toast was shown.
                    getView().changePassword(Tools.isSuccess(msg), Tools.getMsg(msg));
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().changePassword(false, errorStr);
                }
                // This toast runs even when no view is attached, after the base failure handling
                // above.
                Tools.toast(errorStr);
            }
        });
    }
}
