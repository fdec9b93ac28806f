/*
 * Lists the user's appointments and cancels one, reporting through MeasureOrderView.
 * getUserAppointmentList pages by limit and offset, sends the type argument as location, and
 * parses the body with fastjson into MeasureProtocol. cancelAppointment posts one appointment id
 * and returns the raw response. Each callback calls the CalvoroCallBack base method first, then
 * updates the view if one is attached. Only cancellation opens a progress indicator.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.MeasureOrderView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.MeasureProtocol;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

public class MeasureOrderPresenter extends BasePresenter<MeasureOrderView> {
    public void getUserAppointmentList(Context context, String type, String limit, String offset) {
        HashMap<String, String> params = new HashMap<>();
        // The caller's type argument is sent under the key location.
        params.put("location", type);
        params.put("limit", limit);
        params.put("offset", offset);
        AppNetUtils.post(context, "https://app.fitting-room.example/app/v1/appointment/my-appointments", params, new CalvoroCallBack() {
            @Override
            public void success(String msg) {
                super.success(msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    try {
                        // Parsed with fastjson rather than Gson. Any exception raised here leads
                        // to a toast and a parse-error result with null data.
                        MeasureProtocol protocol = JSON.parseObject(msg, MeasureProtocol.class);
                        if (protocol != null) {
                            getView().getUserAppointmentList(true, "", protocol);
                        } else {
                            getView().getUserAppointmentList(true, "", protocol);
                        }
                    } catch (Exception e) {
                        Tools.toast("数据错误！");
                        getView().getUserAppointmentList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                // The error toast is shown even when no view is attached.
                Tools.toast(errorStr);
                if (getView() != null) {
                    getView().getUserAppointmentList(false, errorStr, null);
                }
            }

            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }
        });
    }

    public void cancelAppointment(Context context, String appointmentId) {
        // No null check here, so a view must be attached before calling.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("appointmentId", appointmentId);
        AppNetUtils.post(context, "https://app.fitting-room.example/app/v1/appointment/cancel", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String msg) {
                super.success(msg);
                LogUtils.d(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // The raw response body, unparsed, becomes the message; the boolean alone
                    // signals that the request succeeded.
                    getView().cancelAppointment(true, msg);
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                LogUtils.d(errorStr);
                if (getView() != null) {
                    getView().progressDismiss();
                    // On failure, progress is closed and the error text is passed with a false
                    // flag.
                    getView().cancelAppointment(false, errorStr);
                }
            }
        });
    }
}
