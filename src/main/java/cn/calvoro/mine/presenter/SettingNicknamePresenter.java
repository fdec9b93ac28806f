/*
 * Changes the customer's nickname. modifyCustomerNickname shows progress, posts the new name with
 * AppNetUtils.postAll, and reports to SettingNicknameView. The name is stored in preferences only
 * when the reply counts as success.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.SettingNicknameView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;
import java.util.Map;

public class SettingNicknamePresenter extends BasePresenter<SettingNicknameView> {

    public void modifyCustomerNickname(Context mContext, final String nickName) {
        // getView() is used without a null check, so a view must be present when this starts; each
        // callback dismisses the progress it shows.
        getView().progressShow();
        Map<String, String> params = new HashMap<>();
        params.put("nickName", nickName);
        String url = "https://app.outfitter.example/app/v1/customer/modify-nickname";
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
                    Tools.toast(Tools.getMsg(result));
                    // The preference is written only after Tools.isSuccess accepts the reply, so a
                    // rejected change leaves the stored name as it was. The view then gets the new
                    // name as data, or the raw reply as the message on rejection.
                    if (Tools.isSuccess(result)) {
                        PreUtils.setString(CalvoroPreference.nickName, nickName);
                        getView().modifyCustomerNickname(true, null, nickName);
                    } else {
                        getView().modifyCustomerNickname(false, result, null);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                super.failure(errorCode, msg);
                // This toast sits outside the null check, so it shows even when getView() returns
                // null, unlike the success path.
                Tools.toast(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().modifyCustomerNickname(false, msg, null);
                }
            }
        });
    }
}
