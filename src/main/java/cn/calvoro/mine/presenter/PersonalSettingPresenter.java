/*
 * Sends account requests for a personal settings screen through AppNetUtils and turns each reply
 * into calls on the attached PersonalSettingView. The requests cover a real-name check, customer
 * photo update, avatar change, photo and nickname checks, and mobile binding info. Each public
 * method builds a string map of form fields and posts it with a CalvoroCallBack. Each branch of
 * those callbacks checks getView() for null before touching the view, so a reply that arrives when
 * no view is returned is dropped. Only the photo update and bind-info flows touch the progress
 * indicator, and only bind info writes results to PreUtils preferences.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.PersonalSettingView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.CrashUtils;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：用于完善实名认证信息
 */

public class PersonalSettingPresenter extends BasePresenter<PersonalSettingView> {
    /**
     * 实名认证资料提交检查
     */
    public void checkStatus(Context context, String url, HashMap<String, String> map) {
        // Unlike the other methods, this one sends nothing when no view is attached at call time,
        // and the caller supplies both the address and the fields.
        if (getView() == null) return;
        // This callback overrides the one-argument failure, so the server message reaches
        // certifyStatusFailure unchanged, with no toast.
        AppNetUtils.postAll(context, url, map, new CalvoroCallBack() {
            @Override
            public void success(String message) {
                // The raw reply is handed over as is; this presenter does no parsing for the
                // check.
                if (getView() != null) getView().certifyStatusSuccess(message);
            }

            @Override
            public void failure(String message) {
                if (getView() != null) getView().certifyStatusFailure(message);
            }

            @Override
            public void tgtInvalid(String message) {
                if (getView() != null) getView().tgtInvalid(message);
            }
        });
    }

    /**
     * 修改客户形象照
     */
    public void modifyCustomerPhoto(Context context, String pic1, String pic2, String pic3) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pic1", pic1);
        hashMap.put("pic2", pic2);
        hashMap.put("pic3", pic3);
        // The progress shown here is dismissed in each of the three callback branches, before any
        // result is delivered.
        if (getView() != null) {
            getView().progressShow();
        }
        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/customer/modify-photo", hashMap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    try {
                        getView().progressDismiss();
                        // The view receives (ok, error, payload). On a server-side success the
                        // data field is turned into text as the payload. On a server-side refusal
                        // the msg field goes in that slot instead, and the error is null.
                        BaseProtocol baseProtocol = GsonUtils.getGson().fromJson(message, BaseProtocol.class);
                        if (baseProtocol != null) {
                            if (baseProtocol.success) {
                                getView().modifyCustomerPhoto(true, null, String.valueOf(baseProtocol.data));
                            } else {
                                getView().modifyCustomerPhoto(false, null, baseProtocol.msg);
                            }
                        } else {
                            // A null parse result and any exception in the try block both report
                            // the shared parse-error constant as the error, with no payload. That
                            // includes an exception thrown by the view's own success call, which
                            // then leads to a second, failing call.
                            getView().modifyCustomerPhoto(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                        }
                    } catch (Exception e) {
                        getView().modifyCustomerPhoto(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                // Transport failures are toasted even when no view is returned, and then the
                // message goes to the view as the error argument.
                Tools.toast(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().modifyCustomerPhoto(false, message, null);
                }
            }
        });

    }


    /**
     * 更换头像
     */
    public void changePhoto(Context context, String changePhoto) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("photo", changePhoto);//头像图像路径
        // This request uses post rather than postAll. Failures here only produce a toast and never
        // reach the view, so the view gets no callback on a failed upload.
        AppNetUtils.post(context, "https://api.account.example/v1/user/photo/upload", hashMap, new CalvoroCallBack() {
            @Override
            public void failure(String statusCode, String message) {
                Tools.toast(message);
            }

            @Override
            public void tgtInvalid(String message) {
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                // A null body is ignored, so the view hears nothing in that case.
                if (getView() != null && message != null) {
                    LogUtils.d("" + message);
                    try {
                        JSONObject object = new JSONObject(message);
                        // The new avatar address is read from a top-level "url" key. A reply
                        // without that key reports false with a null address.
                        if (object.has("url")) {
                            String url = object.getString("url");
                            getView().changePhotoResult(true, url);
                        } else {
                            getView().changePhotoResult(false, null);
                        }

                    } catch (Exception e) {
                        // A body that is not valid JSON goes to CrashUtils, and the view receives
                        // no result.
                        CrashUtils.crash(e, "解析数据异常！");
                    }
                }
            }
        });
    }

    /**
     * 检查是否: 已设置客户形象照
     */
    public void checkCustomerPhoto(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        // No form fields are sent; an empty map is passed in their place.
        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/customer/check-photo", hashMap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    // On success the whole raw reply is passed as both the second and third
                    // arguments, leaving the view to read it. When Tools.isSuccess rejects it,
                    // only the extracted message is toasted and the view gets no call.
                    if (Tools.isSuccess(message)) {
                        getView().checkCustomerPhoto(true, message, message);
                    } else {
                        Tools.toast(Tools.getMsg(message));
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                Tools.toast(message);
                if (getView() != null) {
                    getView().checkCustomerPhoto(false, message, null);
                }
            }
        });

    }


    /**
     * 检查: 有无昵称
     */
    public void checkCustomerNickname(Context context) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Same flow as the photo check: empty fields, the raw reply passed twice on success, a
        // toast only on a rejected reply, and false with the error message on transport failure.
        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/customer/check-nickname", hashMap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    if (Tools.isSuccess(message)) {
                        getView().checkCustomerNickname(true, message, message);
                    } else {
                        Tools.toast(Tools.getMsg(message));
                    }
                }

            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                Tools.toast(message);
                if (getView() != null) {
                    getView().checkCustomerNickname(false, message, null);
                }
            }
        });

    }


    /**
     * 用户手机绑定信息
     */
    public void userMobileBindInfo(Context context) {

        // The request carries an empty field map.
        AppNetUtils.post(context, "https://app.shop.example/app/v1/customer/mobile-bind-info", new HashMap<String, String>(), new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                LogUtils.d(message);
                if (getView() != null) {
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    // Progress is dismissed before parsing, whatever the parse result turns out to
                    // be.
                    getView().progressDismiss();
                    try {
                        JSONObject object = new JSONObject(message);
                        // All three keys must be present. If one is missing, or a value has the
                        // wrong type so that getBoolean or getLong throws, nothing is saved and
                        // the view is not told.
                        if (object.has("bind")
                                && object.has("re_bind")
                                && object.has("bind_time")) {
                            boolean bind = object.getBoolean("bind");
                            boolean re_bind = object.getBoolean("re_bind");
                            long bind_time = object.getLong("bind_time");
                            // The values are stored in preferences before the view is notified, so
                            // code that reads bind, re_bind or bind_time from inside the view
                            // callback already sees the new values.
                            PreUtils.setBoolean(CalvoroPreference.bind, bind);
                            PreUtils.setBoolean(CalvoroPreference.re_bind, re_bind);
                            PreUtils.setLong(CalvoroPreference.bind_time, bind_time);
                            getView().userMobileBindInfo(true, bind, re_bind, bind_time);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(String statusCode, String message) {
                super.failure(statusCode, message);
                LogUtils.d(message);
                if (getView() != null) {
                    // On failure the stored preferences are left as they were, and the view gets
                    // false with zeroed defaults. Only the first flag tells these apart from real
                    // values.
                    getView().userMobileBindInfo(false, false, false, 0L);
                }
            }
        });
    }
}
