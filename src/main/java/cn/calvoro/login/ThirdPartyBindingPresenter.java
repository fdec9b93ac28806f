/*
 * Sends two POST requests for linking a third-party account and passes their results to a
 * ThirdPartyBindingView. One request fetches the current binding state with no parameters; the
 * other submits openId, openType and accessToken to bind. Every callback checks getView() for null
 * before using it, because the view may already be detached when the response arrives. When the
 * session token is rejected, the base callback handles it first and then the view's tgtInvalid is
 * called.
 */
package cn.calvoro.login;

import android.content.Context;
import android.text.TextUtils;

import cn.calvoro.login.view.ThirdPartyBindingView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

public class ThirdPartyBindingPresenter extends BasePresenter<ThirdPartyBindingView> {
    public void requestBindingState(final Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The params map is empty, so the request carries no fields of its own, and the reply is
        // read as a BaseProtocol.
        AppNetUtils.post(context, "https://api.sample-host.example/v2/user/open-account-info", params, new CalvoroCallBack() {

            public void success(String message) {
                BaseProtocol protocol = null;
                try {
                    // If parsing throws, the raw text is uploaded with the exception and protocol
                    // stays null, so the view later gets the fixed parse-error message.
                    protocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
                } catch (Exception e) {
                    ErrorUtils.uploadException(context, message, e);
                }
                // The view check comes after parsing, so a malformed reply is still reported even
                // when no view is attached.
                if (getView() == null) {
                    return;
                }
                if (protocol != null) {
                    if (protocol.success) {
                        // Only the data field of the reply reaches the view, in string form, for
                        // the view to read.
                        getView().requestBindingStateSucceed(protocol.data.toString());
                    } else {
                        getView().requestBindingStateFailure(protocol.msg);
                    }
                } else {
                    getView().requestBindingStateFailure("解析出错...");
                }
            }

            public void failure(String errCode, String message) {
                super.failure(errCode, message);
            }

            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                //强制登出
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }
        });


    }


    /**
     * 请求绑定
     *
     * @param context
     */
    public void requestBinding(final Context context, final String openId, final String openType, final String accessToken) {
        HashMap<String, String> params = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "", so an absent value leaves its key out of
        // the request rather than sending an empty field.
        if (!TextUtils.isEmpty(openId)) {
            params.put("openId", openId);
        }
        if (!TextUtils.isEmpty(openType)) {
            params.put("openType", openType);
        }
        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);
        }
        AppNetUtils.post(context, "https://api.sample-host.example/v2/user/open-account-bind", params, new CalvoroCallBack() {

            public void success(String message) {
                if (getView() != null) {
                    // The message from the reply is shown as a toast whether or not the bind
                    // succeeded, and then the matching view callback gets that same message.
                    Tools.toast(Tools.getMsg(message));
                    if (Tools.isSuccess(message)) {
                        getView().requestBindingSucceed(Tools.getMsg(message));
                    } else {
                        getView().requestBindingFailure(Tools.getMsg(message));
                    }
                }
            }

            public void failure(String errCode, String message) {
                super.failure(errCode, message);
                // No view is used here, so the toast appears even after the view has detached.
                Tools.toast(message);
            }

            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                //强制登出
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }
        });
    }
}
