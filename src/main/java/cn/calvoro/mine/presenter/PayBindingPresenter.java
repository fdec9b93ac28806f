/*
 * Reads, binds and updates the user's payment account through three POST requests to the account
 * service. Each method first requires a non-null context and an attached view, and otherwise only
 * shows a long toast without sending anything; each callback then checks getView() again before
 * reporting. Results reach the view as a success flag plus a string, which is the data payload,
 * the raw response body or an error message depending on the method. A bind that Tools.isSuccess
 * accepts also sets the payBind preference.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.PayBindingView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.ErrorUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;
import com.zalnolix.android.commons.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：绑定支付宝
 */
public class PayBindingPresenter extends BasePresenter<PayBindingView> {

    /**
     * Sends an empty form, so the request carries nothing beyond whatever AppNetUtils.postAll
     * itself adds.
     */
    public void requestUserCentreInfo(Context mContext) {
        if (mContext != null && getView() != null) {
            HashMap<String, String> params = new HashMap<>();
            String url = "https://api.account.example/v2/user/pay-info";
            AppNetUtils.postAll(mContext, url, params, new CalvoroCallBack() {

                @Override
                public void tgtInvalid(String msg) {
                    super.tgtInvalid(msg);
                    LogUtils.d(msg);
                    if (getView() != null) {
                        getView().tgtInvalid(msg);
                    }
                }

                @Override
                public void success(String value) {
                    super.success(value);
                    LogUtils.d(value);
                    if (getView() == null) {
                        return;
                    }
                    // An empty or null body fails at once with a fixed message and never reaches
                    // the parsers.
                    if (TextUtils.isEmpty(value)) {
                        getView().requestUserCentreInfo(false, "数据错误...");
                    } else {
                        BaseProtocol protocol = null;
                        try {
                            // Gson parsing here only checks that the reply is well formed and has
                            // data; a parse exception is uploaded with the raw body and leaves
                            // protocol null, which leads to the parse-error branch below.
                            protocol = GsonUtils.getGson().fromJson(value, BaseProtocol.class);
                        } catch (Exception e) {
                            ErrorUtils.uploadException(mContext, value, e);
                        }
                        if (protocol != null && protocol.data != null) {
                            try {
                                // The body is parsed a second time with org.json so the data field
                                // can be handed on as text: getString turns a nested object into
                                // its JSON string.
                                JSONObject jsonObject = new JSONObject(value);
                                if (jsonObject.has("data")) {
                                    getView().requestUserCentreInfo(true, jsonObject.getString("data"));
                                }
                            } catch (JSONException e) {
                                // A JSONException here, or a body without a data key, ends the
                                // call without any view callback.
                                e.printStackTrace();
                            }
                        } else {
                            getView().requestUserCentreInfo(false, "数据解析出错...");
                        }
                    }
                }

                @Override
                public void failure(String err, String msg) {
                    super.failure(err, msg);
                    LogUtils.d(msg);
                    if (getView() != null) {
                        getView().requestUserCentreInfo(false, msg);
                    }
                }
            });
        } else {
            ToastUtils.showLongToast(mContext, "请求出错...");
        }
    }

    /**
     * @param mContext   上下文对象
     * @param payAccount 支付宝账号
     */
    public void requestBindingPay(Context mContext, String payAccount) {
        if (mContext != null && getView() != null) {
            HashMap<String, String> params = new HashMap<>();
            // An empty or null account is left out of the form instead of being sent as an empty
            // value.
            if (!TextUtils.isEmpty(payAccount)) {
                params.put("payAccount", payAccount);
            }
            String url = "https://api.account.example/v2/user/pay-bind";
            AppNetUtils.postAll(mContext, url, params, new CalvoroCallBack() {

                @Override
                public void tgtInvalid(String msg) {
                    super.tgtInvalid(msg);
                    LogUtils.d(msg);
                    if (getView() != null) {
                        getView().tgtInvalid(msg);
                    }
                }

                @Override
                public void success(String value) {
                    super.success(value);
                    LogUtils.d(value);
                    if (getView() != null) {
                        if (Tools.isSuccess(value)) {
                            // The view is told before the preference is written, so code run
                            // inside this callback still reads the old payBind value.
                            getView().requestBindingPay(true, value);
                            PreUtils.setBoolean(CalvoroPreference.payBind, true);
                        } else {
                            // Tools.getMsg extracts the message text from the same body for the
                            // failure case.
                            getView().requestBindingPay(false, Tools.getMsg(value));
                        }
                    }
                }

                @Override
                public void failure(String err, String msg) {
                    super.failure(err, msg);
                    LogUtils.d(msg);
                    if (getView() != null) {
                        getView().requestBindingPay(false, msg);
                    }
                }
            });
        } else {
            ToastUtils.showLongToast(mContext, "请求出错...");
        }
    }

    /**
     * 更新支付宝
     *
     * @param mContext   上下文对象
     * @param payAccount 支付宝账号
     */
    public void requestAmendBinding(Context mContext, String payAccount) {
        if (mContext != null && getView() != null) {
            HashMap<String, String> params = new HashMap<>();
            // Same rule as in requestBindingPay: the account is sent only when it is non-empty.
            if (!TextUtils.isEmpty(payAccount)) {
                params.put("payAccount", payAccount);
            }
            String url = "https://api.account.example/v2/user/pay-update";
            AppNetUtils.post(mContext, url, params, new CalvoroCallBack() {

                @Override
                public void tgtInvalid(String msg) {
                    super.tgtInvalid(msg);
                    LogUtils.d(msg);
                    if (getView() != null) {
                        getView().tgtInvalid(msg);
                    }
                }

                @Override
                public void success(String value) {
                    super.success(value);
                    if (getView() == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(value)) {
                        getView().requestAmendBinding(false, "数据错误...");
                    } else {
                        // Any non-empty body counts as success and is passed raw; the body's own
                        // status is not checked here, unlike in requestBindingPay.
                        getView().requestAmendBinding(true, value);
                    }
                }

                @Override
                public void failure(String err, String msg) {
                    super.failure(err, msg);
                    if (getView() != null) {
                        getView().requestAmendBinding(false, msg);
                    }
                }
            });
        } else {
            ToastUtils.showLongToast(mContext, "请求出错...");
        }
    }
}
