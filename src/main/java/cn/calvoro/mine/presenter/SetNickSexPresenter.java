/*
 * Updates the customer's name and gender in one request and reports to SettingNicknameView through
 * modifyCustomerNickname. updateCustomerName shows progress and posts both values with
 * AppNetUtils.postAll, and each callback dismisses progress before reporting.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.mine.view.SettingNicknameView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;
import java.util.Map;

public class SetNickSexPresenter extends BasePresenter<SettingNicknameView> {

    /**
     * 修改名字
     */
    public void updateCustomerName(Context mContext, final String name, final String gender) {
        // getView() is used without a null check, so a view must be present when this starts.
        getView().progressShow();
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("gender", gender);
        String url = "https://app.outfitter.example/app/v1/customer/update-name";
        AppNetUtils.postAll(mContext, url, params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    getView().progressDismiss();
                    // Only a reply that Tools.isSuccess accepts notifies the view, with the whole
                    // reply as the message and null data. Otherwise the view gets no call, though
                    // the toast still shows the reply's message in both cases.
                    if (Tools.isSuccess(result)) {
                        getView().modifyCustomerNickname(true, result, null);
                    }
                    Tools.toast(Tools.getMsg(result));
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    Tools.toast(msg);
                    getView().modifyCustomerNickname(false, msg, null);
                }
            }
        });
    }
}
