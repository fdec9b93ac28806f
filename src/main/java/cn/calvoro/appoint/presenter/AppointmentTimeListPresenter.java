/*
 * Fetches a designer's bookable time slots for a chosen day and reports them to an
 * AppointmentTimeView. One request is posted with postAll, and its CalvoroCallBack dismisses the
 * view's progress indicator and then reports data or an error, skipping everything when no view is
 * attached. Showing the progress indicator is left to the caller, since this method never calls
 * progressShow.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.AppointmentTimeView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

public class AppointmentTimeListPresenter extends BasePresenter<AppointmentTimeView> {

    /**
     * 查询设计师可预约时间段
     */
    public void findDesignerAppointmentTimeList(Context context, String designerId, String selectedDay) {

        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        params.put("selectedDay", selectedDay);

        // The same endpoint and parameters are used as in
        // AppointmentPresenter.findDesignerAppointmentTimeList.
        AppNetUtils.postAll(context, "https://app.shop.example/app/v1/appointment/time-list", params, new CalvoroCallBack() {
            @Override
            public void success(String json) {
                super.success(json);

                LogUtils.d("获取到设计师预约的时间列表" + json);

                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        // Malformed JSON throws and is caught below as a parse error; an empty
                        // body gives null from Gson and takes the null branch.
                        BaseProtocol baseProtocol = GsonUtils.getGson().fromJson(json, BaseProtocol.class);
                        if (baseProtocol != null) {
                            if (baseProtocol.success) {
                                getView().findDesignerAppointmentTimeList(true, baseProtocol.data.toString());
                            } else {
                                // success false is reported as true with null data, so a null
                                // second argument is the only sign that no list came back.
                                getView().findDesignerAppointmentTimeList(true, null);
                            }
                        } else {
                            getView().findDesignerAppointmentTimeList(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (Exception e) {
                        // This also catches the NullPointerException raised when data is missing.
                        getView().findDesignerAppointmentTimeList(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String code, String message) {
                super.failure(code, message);
                if (getView() != null) {

                    getView().progressDismiss();
                    // On failure, the server or transport message replaces the list in the second
                    // argument.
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
}
