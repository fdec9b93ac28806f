/*
 * Runs password login and open-account login against a ticket service, then the customer calls
 * that follow a login. On the password path, login posts a signed form, stores the returned tgt
 * through DataConstant and chains into addCustomer, which records a server code before telling the
 * view the login succeeded. On the open-account path, loginQqOrWeiXin shows progress and delegates
 * to the overload that also sends accept_agreemt and stores a tgt when the reply has one.
 * getCustomerDetail loads the profile, caches it and broadcasts refresh events. State shared
 * between these calls lives outside the class: the stored tgt and the "code" preference.
 */
package cn.calvoro.login;

import android.content.Context;

import cn.calvoro.PerfectDataActivity;
import cn.calvoro.login.view.MyLoginView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroBaseCallBack;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GenerateSignDemo;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class MyLoginPresenter extends BasePresenter<MyLoginView> {
    /**
     * Password login. It shows progress before the request and leaves it showing on success,
     * because addCustomer takes over the same indicator.
     */
    public void login(final Context context, final String username, final String password,
                      String deviceType, String appName, String deviceUdid,
                      String version, String deviceToken, boolean confirmChange,
                      String confirmCode) {
        String ois_url = "https://sso.example/m1/tickets";
        HashMap<String, String> map = new HashMap<>();
        map.put("username", username);
        map.put("password", password);
        map.put("device_type", deviceType);
        map.put("device_udid", deviceUdid);
        map.put("version", version);
        map.put("device_token", deviceToken);
        map.put("app_name", appName);
        // confirmChange is sent as the text "true" or "false".
        map.put("confirm_change", String.valueOf(confirmChange));
        map.put("confirm_code", confirmCode);


        final long currentTimeMillis = System.currentTimeMillis();
        // The signature covers only the nine fields above. time, sign, push_platform and any
        // location fields are added after signing and are outside the signed map.
        final String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, map);

        map.put("time", String.valueOf(currentTimeMillis));
        map.put("sign", sign);
        map.put("push_platform", "2");

        String longitude = PreUtils.getString("longitude", null);
        String latitude = PreUtils.getString("latitude", null);
        // Location is sent only when both stored values exist. A longitude without a latitude, or
        // the reverse, is dropped entirely.
        if (null != longitude && null != latitude) {
            map.put("longitude", longitude);
            map.put("latitude", latitude);
        }

        if (null != getView()) {
            getView().progressShow();
        }
        AppNetUtils.loadData(context, ois_url, map, new CalvoroBaseCallBack() {
            @Override
            public void success(String msg) {
                // If the view has gone, the reply is ignored: no tgt is saved and addCustomer
                // never runs.
                if (null != getView()) {
                    //获取tgt
                    LogUtils.d("获取到tgt");
                    try {
                        JSONObject jot = new JSONObject(msg);
                        // The reply must be a JSON object with a "tgt" string. If it is not,
                        // getString throws, progress is dismissed and the view gets no failure
                        // call or message.
                        String tgt = jot.getString("tgt");
                        LogUtils.d("获取到额tgt");
                        DataConstant.saveLocalTGT(context, tgt);
                        // The raw ticket reply is passed through so that loginSuccess can receive
                        // it later.
                        addCustomer(context, username, password, msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getView().progressDismiss();
                    }
                }
            }

            @Override
            public void failure(String code, String msg) {
                if (null != getView()) {
                    LogUtils.d(msg);
                    getView().progressDismiss();
                    getView().loginFailure(msg);
                }

            }

        });


    }

    // 登录
    public void loginQqOrWeiXin(Context context, String deviceType, String deviceUdid,
                                String version, String deviceToken, String appName,
                                boolean confirmChange, String confirmCode, String accessToken,
                                String openId, String unionId, int openType, String accept_agreemt) {
        // getView() is used here without a null check, so an attached view is expected. The
        // 13-argument overload then runs the request.
        getView().progressShow();
        login(context, deviceType, deviceUdid,
                version, deviceToken, appName,
                confirmChange, confirmCode, accessToken,
                openId, unionId, openType, accept_agreemt);
    }


    /**
     * Open-account login without the agreement flag. Unlike the 13-argument overload, it neither
     * shows progress nor saves a tgt from the reply.
     */
    public void login(final Context context, String deviceType, String deviceUdid, String version,
                      String deviceToken, String appName, boolean confirmChange,
                      String confirmCode, String accessToken, String openId, String unionId, int openType) {

        String ois_url = "https://sso.example/m1/open-account-tickets";
        HashMap<String, String> map = new HashMap<>();
        map.put("open_id", openId);
        map.put("open_type", Integer.toString(openType));

        final long currentTimeMillis = System.currentTimeMillis();
        // Only open_id and open_type are in the map at this point, so everything added later is
        // outside the signature. An openType of 1 is signed and sent as "1".
        final String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, map);

        map.put("push_platform", "2");
        map.put("union_id", unionId);
        map.put("access_token", accessToken);

        map.put("device_type", deviceType);

        map.put("device_udid", deviceUdid);
        map.put("version", version);
        map.put("device_token", deviceToken);
        map.put("app_name", appName);

        map.put("confirm_change", String.valueOf(confirmChange));
        map.put("confirm_code", confirmCode);

        map.put("time", String.valueOf(currentTimeMillis));
        map.put("sign", sign);

        AppNetUtils.loadData(context, ois_url, map,
                new CalvoroBaseCallBack() {
                    @Override
                    public void success(String content) {
                        BaseProtocol baseProtocol = null;
                        try {
                            // Any parse exception is uploaded with the raw content before the view
                            // check, so the upload happens even when no view is attached.
                            baseProtocol = GsonUtils.getGson().fromJson(content, BaseProtocol.class);
                        } catch (Exception e) {
                            ErrorUtils.uploadException(context, "checkvalidate." + "content ->" + content, e);
                        }
                        if (null == getView()) {
                            return;
                        }
                        if (null != baseProtocol) {
                            if (baseProtocol.success) {
                                // A successful reply resets the stored code to -1. The view then
                                // receives data re-serialized as JSON and is left to dismiss
                                // progress itself.
                                PreUtils.setInt("code", -1);
                                String userInfo = GsonUtils.getGson().toJson(baseProtocol.data);
                                getView().qqloginSuccess(userInfo);
                            } else {
                                getView().qqloginFailure(baseProtocol.code, baseProtocol.msg);
                                getView().progressDismiss();
                            }
                        } else {
                            Tools.toast("解析数据出错...");
                            getView().progressDismiss();
                        }
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // The toast is shown whether or not a view is attached.
                        Tools.toast("连接失败,请稍候重试...");
                        if (null != getView()) {
                            getView().progressDismiss();
                        }
                    }
                });
    }

    /**
     * Same request as the 12-argument overload, plus accept_agreemt, sent through loadAllData. On
     * success it also saves a tgt when the returned data contains one.
     */
    public void login(final Context context, String deviceType, String deviceUdid, String version,
                      String deviceToken, String appName, boolean confirmChange,
                      String confirmCode, String accessToken, String openId, String unionId,
                      int openType, final String accept_agreemt) {

        String ois_url = "https://sso.example/m1/open-account-tickets";
        HashMap<String, String> map = new HashMap<>();
        map.put("open_id", openId);
        map.put("open_type", Integer.toString(openType));

        final long currentTimeMillis = System.currentTimeMillis();
        final String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, map);

        map.put("push_platform", "2");
        map.put("union_id", unionId);
        map.put("access_token", accessToken);

        map.put("device_type", deviceType);

        map.put("device_udid", deviceUdid);
        map.put("version", version);
        map.put("device_token", deviceToken);
        map.put("app_name", appName);

        map.put("confirm_change", String.valueOf(confirmChange));
        map.put("confirm_code", confirmCode);

        map.put("time", String.valueOf(currentTimeMillis));
        map.put("sign", sign);
        // accept_agreemt is added after signing, so it is outside the signed map.
        map.put("accept_agreemt", accept_agreemt);

        AppNetUtils.loadAllData(context, ois_url, map,
                new CalvoroBaseCallBack() {
                    @Override
                    public void success(String content) {
                        // With no view attached, the whole reply is ignored, including the error
                        // upload.
                        if (null != getView()) {
                            BaseProtocol baseProtocol = null;
                            try {
                                baseProtocol = GsonUtils.getGson().fromJson(content, BaseProtocol.class);
                            } catch (Exception e) {
                                ErrorUtils.uploadException(context, "checkvalidate." + "content ->" + content, e);
                                // After a parse exception, progress is dismissed here. It is
                                // dismissed again below, with a toast, because baseProtocol is
                                // still null.
                                getView().progressDismiss();
                            }
                            if (null != baseProtocol) {
                                if (baseProtocol.success) {
                                    PreUtils.setInt("code", -1);
                                    try {
                                        // data's string form must be JSON object text. If it is
                                        // not, or it has no "tgt", nothing is stored, but the
                                        // login is still reported as successful.
                                        JSONObject jot = new JSONObject(baseProtocol.data.toString());
                                        if (jot.has("tgt")) {
                                            String tgt = jot.getString("tgt");
                                            DataConstant.saveLocalTGT(context, tgt);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String userInfo = GsonUtils.getGson().toJson(baseProtocol.data);
                                    getView().qqloginSuccess(userInfo);
                                } else {
                                    getView().qqloginFailure(baseProtocol.code, baseProtocol.msg);
                                    getView().progressDismiss();
                                }
                            } else {
                                getView().progressDismiss();
                                Tools.toast("解析数据出错...");
                            }
                        }
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // super.failure runs first. The toast then appears even when no view is
                        // attached.
                        super.failure(code, msg);
                        if (null != getView()) {
                            getView().progressDismiss();
                        }
                        Tools.toast("连接失败,请稍候重试...");
                    }
                });

    }

    /**
     * 添加用户
     */
    public void addCustomer(final Context context, final String username, final String password, final String msg) {

        if (null != getView()) {
            getView().progressShow();
        }
        AppNetUtils.postAll(context, "https://api.example/app/v1/customer/add", new HashMap<String, String>(), new CalvoroCallBack() {

            @Override
            public void failure(String code, String msg) {
                LogUtils.d(msg);
                Tools.toast(msg);
                if (null != getView()) {
                    getView().progressDismiss();
                }
            }

            @Override
            public void tgtInvalid(String msg) {
                // super.tgtInvalid runs before progress is dismissed. Unlike getCustomerDetail,
                // the view is not told about the invalid tgt.
                super.tgtInvalid(msg);
                if (null != getView()) {
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String message) {
                if (null != getView()) {
                    // Tools.isSuccess decides the outcome. On a non-success reply, its message is
                    // toasted and both the tgt and the st are cleared, which undoes the session
                    // stored by login.
                    if (Tools.isSuccess(message)) {
                        try {
                            JSONObject jot = new JSONObject(message);
                            // The reply's "code" is stored, or -1 when it is absent; -1 is also
                            // the value the open-account paths write. A reply of {"code":3} stores
                            // 3.
                            if (jot.has("code")) {
                                PreUtils.setInt("code", jot.getInt("code"));
                            } else {
                                PreUtils.setInt("code", -1);
                            }
                            // The outer msg, the ticket reply, is passed here because this
                            // callback's own parameter is named message. Progress is not dismissed
                            // on this path.
                            getView().loginSuccess(username, password, msg);

                        } catch (JSONException e) {
                            // If the JSON cannot be parsed, progress is dismissed without a toast
                            // and the tgt stays stored.
                            getView().progressDismiss();
                        }
                    } else {
                        Tools.toast(Tools.getMsg(message));
                        getView().progressDismiss();
                        DataConstant.clearTGT(context);
                        DataConstant.clearST();
                    }
                }
            }
        });
    }


    /**
     * 获取用户详情
     */
    public void getCustomerDetail(final Context context) {
        // Fetches the profile with an empty form. Every outcome dismisses progress and reports to
        // the view through getCustomerDetail or tgtInvalid when one is attached.
        if (null != getView()) {
            getView().progressShow();
        }
        AppNetUtils.post(context, "https://api.example/app/v1/customer/detail", new HashMap<String, String>(), new CalvoroCallBack() {

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (null != getView()) {
                    getView().progressDismiss();
                    // A failure is reported as false with the message and a null profile.
                    getView().getCustomerDetail(false, msg, null);
                }
            }

            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (null != getView()) {
                    getView().progressDismiss();
                    // An invalid tgt is forwarded to the view, separately from ordinary failures.
                    getView().tgtInvalid(msg);

                }
            }

            @Override
            public void success(String msg) {
                // super.success runs before parsing. The parsed profile is then cached and
                // broadcast even if the view has gone.
                super.success(msg);
                LogUtils.d(msg);
                UserProtocol userProtocol = null;
                try {
                    // Any exception in parsing, saving, posting events or reading
                    // hasFinishCustomerInfo lands in the catch below. A null userProtocol counts
                    // too, through the field read. The view then gets a parse-error failure, and
                    // the return skips the success report.
                    userProtocol = cn.calvoro.utils.GsonUtils.from(msg, UserProtocol.class);
                    Tools.saveUserInfo(userProtocol);
                    // Two events with an empty payload and distinct tags let their subscribers
                    // refresh the user display.
                    EventBus.getDefault().post("", "com.calvoro.left.menu.info");
                    EventBus.getDefault().post("", "com.calvoro.update_head_info");
                    if (!userProtocol.hasFinishCustomerInfo) {
                        // An incomplete profile opens PerfectDataActivity. The view is still told
                        // the fetch succeeded afterwards.
                        PerfectDataActivity.start(context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != getView()) {
                        getView().progressDismiss();
                        getView().getCustomerDetail(false, "解析数据出错...", null);
                    }
                    return;
                }
                if (null != getView()) {
                    getView().progressDismiss();
                    getView().getCustomerDetail(true, "", userProtocol);
                }
            }
        });
    }

}
