/*
 * Sends the appointment requests (eligibility check, free time slots, booking, cancelling, listing
 * the user's bookings) to the server as string-keyed POST parameters, and turns each callback
 * outcome into a call on the attached AppointmentView. Each request builds a fresh HashMap and
 * passes an anonymous CalvoroCallBack whose success, failure and tgtInvalid handlers first run the
 * superclass handler. Most handlers look up the view again through getView() and skip view calls
 * when it is null. The booking and cancel requests carry a caller-supplied SubscribeProtocol that
 * is handed back to the view unchanged, so the view can tell which item the result belongs to.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.AppointmentView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.SubscribeProtocol;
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
 * The view type parameter fixes which callbacks getView() exposes, so every result method called
 * below must exist on AppointmentView.
 */
public class AppointmentPresenter extends BasePresenter<AppointmentView> {

    /**
     * 用户可否预约该设计师
     */
    public void checkUserAppointment(Context context, int designerId) {

        HashMap<String, String> params = new HashMap<>();
        // The int id is sent as its decimal text, e.g. 42 becomes "42".
        params.put("designerId", String.valueOf(designerId));

        AppNetUtils.post(context, "https://app.shop.example/app/v1/appointment/check", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);
                LogUtils.d(json);

                // The body is read as a bare boolean: Boolean.parseBoolean yields true only for
                // "true" in any letter case, so a JSON object or any other text reports false.
                if (getView() != null)
                    getView().isCanAppoint(Boolean.parseBoolean(json));
            }

            @Override
            public void tgtInvalid(String json) {
                super.tgtInvalid(json);
                if (getView() != null) {
                    getView().tgtInvalid(json);
                }
            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);
                if (getView() != null) {
                    // A failed request is reported as "cannot appoint" rather than as an error, so
                    // the view sees the same result as a refusal.
                    getView().isCanAppoint(false);
                }
            }
        });
    }

    /**
     * 查询设计师可预约时间段
     */
    public void findDesignerAppointmentTimeList(Context context, String designerId, String selectedDay) {

        // The spinner opened here is closed in each of the three callbacks below before the result
        // is passed on.
        getView().progressShow();

        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        params.put("selectedDay", selectedDay);

        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/appointment/time-list", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);

                LogUtils.d("获取到设计师预约的时间列表" + json);

                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        // The body is read as the shared envelope, with a success flag and a data
                        // payload.
                        BaseProtocol baseProtocol = GsonUtils.getGson().fromJson(json, BaseProtocol.class);
                        if (baseProtocol != null) {
                            if (baseProtocol.success) {
                                // If success is true but data is null, toString throws. The catch
                                // below then reports it as a parse error.
                                getView().findDesignerAppointmentTimeList(true, baseProtocol.data.toString());
                            } else {
                                // A false success flag still reports true with null data, so the
                                // view treats it as an answered request with no slots, not as a
                                // failure.
                                getView().findDesignerAppointmentTimeList(true, null);
                            }
                        } else {
                            // A null envelope, which Gson returns for an empty body, is reported
                            // the same way as malformed JSON.
                            getView().findDesignerAppointmentTimeList(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (Exception e) {
                        getView().findDesignerAppointmentTimeList(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);
                if (getView() != null) {

                    getView().progressDismiss();
                    getView().findDesignerAppointmentTimeList(false, message);
                }
            }

            @Override
            public void tgtInvalid(String json) {
                super.tgtInvalid(json);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(json);
                }
            }
        });

    }

    /**
     * 添加预约
     */
    public void addAppointment(Context context, String designerId, String appointmentTime, String orderCategoryId, String remark, String[] pictureFiles, final SubscribeProtocol protocol) {
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        params.put("appointmentTime", appointmentTime);
        params.put("orderCategoryId", orderCategoryId);
        params.put("remark", remark);
        // Pictures are numbered from 1 in array order, so two files give picture1 and picture2. A
        // null array adds no picture keys.
        for (int i = 0; pictureFiles != null && i < pictureFiles.length; i++) {
            params.put("picture" + (i + 1), pictureFiles[i]);
        }

        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/appointment/add", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);
                LogUtils.d(json);

                if (getView() != null) {
                    try {
                        // getBoolean and getString throw JSONException when the field is missing
                        // or has the wrong type, so a reply without msg also ends in the
                        // parse-error branch below.
                        JSONObject jsonObject = new JSONObject(json);

                        // A reply without a success key is treated as unparseable instead of as a
                        // failure, so the view gets the fixed parse-error text rather than a
                        // server message.
                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                getView().addAppointment(true, jsonObject.getString("msg"), protocol);
                            } else {
                                getView().addAppointment(false, jsonObject.getString("msg"), protocol);
                            }
                        } else {
                            getView().addAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO, protocol);
                        }
                    } catch (JSONException e) {
                        getView().addAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO, protocol);
                    }
                }


            }

            // On a request failure only a toast with the message is shown. The view's
            // addAppointment is not called, so the view gets no result for this protocol.
            @Override
            public void failure(String code, String message) {
                super.failure(code, message);

                if (getView() != null) {
                    Tools.toast(message);
                }
            }

            @Override
            public void tgtInvalid(String json) {
                super.tgtInvalid(json);
                if (getView() != null) {
                    getView().tgtInvalid(json);
                }
            }
        });
    }

    /**
     * 取消预约
     */
    public void cancelAppointment(Context context, String appointmentId, final SubscribeProtocol protocol) {

        HashMap<String, String> params = new HashMap<>();
        params.put("appointmentId", appointmentId);

        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/appointment/cancel", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);
                LogUtils.d(json);
                if (getView() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("success")) {
                            if (jsonObject.getBoolean("success")) {
                                getView().cancelAppointment(true, jsonObject.getString("msg"), protocol);
                            } else {
                                //success false
                                getView().cancelAppointment(false, jsonObject.getString("msg"), protocol);
                            }
                        } else {
                            getView().cancelAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO, protocol);
                        }
                    } catch (JSONException e) {
                        // Unlike the booking handler, the parse error is printed before the view
                        // is told.
                        e.printStackTrace();
                        getView().cancelAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO, protocol);
                    }
                }


            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);

                if (getView() != null) {
                    Tools.toast(message);
                    // Here the failure both toasts and reaches the view with the server message,
                    // so the view can reset the item tied to protocol.
                    getView().cancelAppointment(false, message, protocol);
                }
            }

            @Override
            public void tgtInvalid(String json) {
                super.tgtInvalid(json);
                if (getView() != null) {
                    getView().tgtInvalid(json);
                }
            }
        });
    }

    /**
     * 获取用户预约记录列表
     */
    public void getUserAppointmentList(Context context) {

        // The request sends no parameters.
        HashMap<String, String> params = new HashMap<>();

        AppNetUtils.post(context, "https://app.shop.example/app/v1/appointment/my-appointments", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);
                LogUtils.d(json);
                // The raw reply is only logged and toasted. No view method receives the list.
                Tools.toast(json);
            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);
                if (getView() != null) {
                    // A fixed failure text is shown in place of the server's message.
                    Tools.toast("操作失败");
                }
            }

            @Override
            public void tgtInvalid(String json) {
                super.tgtInvalid(json);
                if (getView() != null) {
                    getView().tgtInvalid(json);
                }
            }
        });
    }
}
