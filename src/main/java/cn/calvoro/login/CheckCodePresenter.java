/*
 * Drives the password-recovery SMS steps for a SmsView: one method checks a code the user typed
 * for a phone number, the other asks the server to resend a code. Each request shows the view's
 * progress indicator, posts a form map through AppNetUtils.postAll, and then dismisses progress,
 * toasts and reports to the view from its callbacks. Every callback checks getView() for null
 * first, so a response that arrives after the view is gone does nothing.
 */
package cn.calvoro.login;

import android.content.Context;

import cn.calvoro.R;
import cn.calvoro.login.view.SmsView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.CrashUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验验证码
 *
 */
public class CheckCodePresenter extends BasePresenter<SmsView> {

    /**
     * Sends the phone as "mobile" and the typed code as "code". A network failure gives the view
     * smsResult(false, null, null), and a parsed success gives it the phone plus the server's code
     * field.
     */
    public void checkSMSCode(final Context context, final String phone, final String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        if (null != getView()) getView().progressShow();
        AppNetUtils.postAll(context, "https://sso.example/api/user/forget/check-sms-vcode", map, new CalvoroBaseCallBack() {

            @Override
            public void failure(String code, String msg) {
                if (null != getView()) {
                    getView().progressDismiss();
                    getView().smsResult(false, null, null);
                    Tools.toast(context.getString(R.string.sms_code_fail));
                }
            }

            @Override
            public void success(String msg) {
                if (null != getView()) {
                    BaseProtocol baseProtocol = null;
                    try {
                        // If Gson cannot parse the body, the crash is reported and baseProtocol
                        // stays null, so control reaches the else branch below and its failure
                        // toast.
                        baseProtocol = GsonUtils.getGson().fromJson(msg, BaseProtocol.class);
                    } catch (JsonSyntaxException e) {
                        CrashUtils.crash(e, "解析数据异常！");
                        getView().progressDismiss();
                    }

                    if (null != baseProtocol) {
                        // Only this branch reports a positive result through smsResult. The other
                        // two branches show a toast and end the progress indicator.
                        if (baseProtocol.success) {
                            LogUtils.d("checkcodepresetner-------11111111");
                            getView().smsResult(true, phone, baseProtocol.code);
                        } else {
                            LogUtils.d("checkcodepresetner-------222222");
                            Tools.toast(baseProtocol.msg);
                            getView().progressDismiss();
                        }
                    } else {
                        Tools.toast(R.string.sms_code_fail);
                        getView().progressDismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends the phone under the key "username" rather than "mobile". Progress is shown only when a
     * view is attached, and CalvoroCallBack adds the tgtInvalid hook.
     */
    public void sendSMS(Context context, String phone) {
        if (null != getView()) {
            getView().progressShow();
            HashMap<String, String> map = new HashMap<>();
            map.put("username", phone);
            AppNetUtils.postAll(context, "https://sso.example/api/user/forget/reSendSms", map, new CalvoroCallBack() {
                @Override
                public void failure(String code, String msg) {
                    if (null != getView()) {
                        getView().progressDismiss();
                        Tools.toast(R.string.request_sms_code_fail);
                    }
                }

                @Override
                public void success(String msg) {
                    if (null != getView()) {
                        // The raw body is toasted first. A JSON body with a "msg" key triggers a
                        // second, fixed toast, and a non-JSON body only prints its stack trace, so
                        // progress is dismissed below in every case.
                        Tools.toast(msg);
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.has("msg")) {
                                Tools.toast("验证码已发送");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        getView().progressDismiss();
                    }
                }

                @Override
                public void tgtInvalid(String msg) {
                    if (null != getView()) {
                        getView().progressDismiss();
                    }
                }
            });
        }
    }

}
