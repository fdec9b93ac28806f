/*
 * Drives the new-appointment screen: it fetches a designer's top-level order categories and
 * submits an appointment. Both methods show the progress indicator before posting and dismiss it
 * in their callbacks. Categories arrive as a JSON array, which Gson parses into OrderCategory
 * items. The reply to the add call is a JSON object, and its success and msg fields decide what
 * the view is told. Network failures in addAppointment appear as a toast instead of a view
 * callback.
 */
package cn.calvoro.appoint.presenter;

import android.content.Context;

import cn.calvoro.appoint.view.NewAppointmentView;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.OrderCategory;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewAppointmentPresenter extends BasePresenter<NewAppointmentView> {
    /**
     * 获取设计师的第一级订单类型
     * @param context
     * @param designerId
     */
    public void getFirstOrderCategoryList(Context context, String designerId) {
        // This call has no null check, so the view must be attached when the request starts; each
        // callback checks again before dismissing the progress.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("designerId", designerId);
        //请求网络
        AppNetUtils.post(context, "https://app.atelier.example/app/v1/appointment/ordercategory-list", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String error) {
                if (getView() != null) {
                    getView().tgtInvalid(error);
                    getView().progressDismiss();
                }
            }

            @Override
            public void success(String data) {
                LogUtils.d("======" + data);
                if (getView() != null) {
                    getView().progressDismiss();
                    //解析数据
                    Type type = new TypeToken<ArrayList<OrderCategory>>() {}.getType();
                    List<OrderCategory> mlist = null;
                    try {
                        mlist = GsonUtils.getGson().fromJson(data, type);
                        getView().getFirstOrderCategoryList(true, null, mlist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void failure(String errorcode, String error) {
                //获取数据失败
                if (getView() != null) {
                    getView().progressDismiss();
                    // A failure goes through the same view method as success, with false, the
                    // server's error text and a null list.
                    getView().getFirstOrderCategoryList(false, error, null);
                }
            }
        });
    }

    /**
     * 添加预约
     * @param context
     * @param designerId
     * @param appointmentTime
     * @param orderCategoryId
     * @param remark
     * @param picture1
     * @param picture2
     * @param picture3
     */
    public void addAppointment(Context context,String designerId,String appointmentTime
            ,String orderCategoryId,String remark,String picture1,String picture2,String picture3){
        // HashMap accepts null values, so an unset remark or picture is stored as null. How such
        // entries are sent is left to postAll.
        HashMap<String,String> params=new HashMap<>();
        params.put("designerId",designerId);
        params.put("appointmentTime",appointmentTime);
        params.put("orderCategoryId",orderCategoryId);
        params.put("remark",remark);
        params.put("picture1",picture1);
        params.put("picture2",picture2);
        params.put("picture3",picture3);
        if(getView() != null){
            getView().progressShow();
        }
        AppNetUtils.postAll(context, "https://app.atelier.example/app/v1/appointment/add", params, new CalvoroCallBack() {
            @Override
            public void success(String data) {
                super.success(data);
                LogUtils.d(data);
                if(getView() != null){
                    getView().progressDismiss();
                    try {
                        // Tracing the reply: {"success":true,"msg":"ok"} reports true with "ok",
                        // and {"success":false,"msg":"full"} reports false with "full". A body
                        // without a success field reports false with DATA_PARSE_ERRRO.
                        JSONObject jsoncon = new JSONObject(data);
                        if(jsoncon.has("success")){
                            // getBoolean also accepts the strings "true" and "false" in any case.
                            // Any other value, a missing msg, or a body that is not a JSON object
                            // throws JSONException, which ends in the catch as a parse error.
                            if(jsoncon.getBoolean("success")){
                                getView().addAppointment(true, jsoncon.getString("msg"));
                            }else{
                                getView().addAppointment(false, jsoncon.getString("msg"));
                            }
                        } else{
                            getView().addAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (JSONException e) {
                        getView().addAppointment(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String errorCode, String error) {
                super.failure(errorCode, error);
                if(getView() != null){
                    // A failure only shows a toast of the error text. addAppointment is not called
                    // on the view, so the screen stays unchanged apart from the dismissed
                    // progress.
                    Tools.toast(error);
                    getView().progressDismiss();
                }
            }

            @Override
            public void tgtInvalid(String error) {
                super.tgtInvalid(error);
                if(getView() != null){
                    // tgtInvalid is passed to the view first, and only then is the progress
                    // dismissed.
                    getView().tgtInvalid(error);
                    getView().progressDismiss();
                }
            }
        });
    }
}
