/*
 * Fetches the logged-in customer's profile, the order counts per status and a contact phone number
 * over HTTP POST, and hands each result to the attached MyView. Each request passes a
 * CalvoroCallBack whose tgtInvalid, success and failure overrides call the superclass first. They
 * then check getView() for null before touching the view, so a view detached before the response
 * arrives is not called. The profile request also saves the user locally and posts two EventBus
 * events. The phone request goes through postAll rather than post.
 */
package cn.calvoro.presenter;

import android.content.Context;

import cn.calvoro.PerfectDataActivity;
import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.CustomOrderProtocol;
import cn.calvoro.protocol.UserProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.view.MyView;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 *
 * 功能描述: 我的相关
 */

public class MyPresenter extends BasePresenter<MyView> {
    //默认如果没有完成个人信息,默认跳转到完善个人信息界面
    public void getCustomerDetail(Context context){
        // Sets both flags to true, so the progress indicator is shown and a customer with
        // unfinished information is sent to PerfectDataActivity.
        getCustomerDetail(context,true,true);
    }
    /**
     * 获取当前登录用户信息
     */
    public void getCustomerDetail(final Context context, final boolean isNeedCompleteInfo, boolean isShowProgress) {
        // Progress is shown only when isShowProgress is true, but every callback of this request
        // calls progressDismiss whatever the flag was.
        if (getView() != null&&isShowProgress) {
            getView().progressShow();
        }
        String urlDetail = "https://app.shop.example/app/v1/customer/detail";
        HashMap<String, String> detailMap = new HashMap<>();
        // The request body is an empty map, so no parameters are sent in it.
        AppNetUtils.post(context, urlDetail, detailMap, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                // Declared outside the try so the view still gets a value after an exception. If
                // parsing throws, null is passed; if saving throws, the parsed object is passed.
                // Both cases report success as true.
                UserProtocol userProtocol = null;
                try {
                    userProtocol = GsonUtils.from(result, UserProtocol.class);
                    Tools.saveUserInfo(userProtocol);
                    //调用event bus 更新头像
                    EventBus.getDefault().post("", "com.calvoro.left.menu.info");
                    EventBus.getDefault().post("", "com.calvoro.update_head_info");
                    // If userProtocol is null here, this field access throws a
                    // NullPointerException, which the catch below swallows, so the redirect is
                    // skipped.
                    if (!userProtocol.hasFinishCustomerInfo) {//还没有完成用户信息 需要填写
                        //和新用户一致填写信息
                        if (isNeedCompleteInfo) {
                            // The redirect happens only when the caller passed isNeedCompleteInfo.
                            // The view callback below runs either way.
                            PerfectDataActivity.start(context);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the try block threw, so a success response always dismisses
                // the progress indicator.
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().getCustomerDetail(true, "", userProtocol);
                }
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                super.failure(errCode, errorMsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().getCustomerDetail(false, errorMsg, null);
                }
            }
        });
    }

    /**
     * 获取顾客各状态的订单数
     */
    public void getCustomerOrderCount(Context context) {
        String urlCount = "https://app.shop.example/app/v1/order/order-count";
        HashMap<String, String> mapCount = new HashMap<>();
        // Unlike getCustomerDetail, this request never shows or dismisses a progress indicator.
        AppNetUtils.post(context, urlCount, mapCount, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                if (getView() != null) {
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                LogUtils.d(result);
                // The view is checked before parsing, so a response that arrives after the view is
                // detached is not parsed.
                if (getView() != null) {
                    List<CustomOrderProtocol> list = null;
                    try {
                        // The anonymous TypeToken subclass captures the generic
                        // ArrayList<CustomOrderProtocol> type, so Gson builds typed elements; a
                        // raw List type would give untyped maps.
                        Type listType = new TypeToken<ArrayList<CustomOrderProtocol>>() {
                        }.getType();
                        list = com.zalnolix.android.commons.utils.GsonUtils.getGson().fromJson(result, listType);
                        // Kept inside the try so that a parse exception sends false with
                        // DATA_PARSE_ERRRO instead of this success call.
                        getView().getCustomerOrderCount(true, "", list);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getView().getCustomerOrderCount(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                super.failure(errCode, errorMsg);
                if (getView() != null) {
                    getView().getCustomerOrderCount(false, errorMsg, null);
                }
            }
        });
    }

    /**
     * 获取tailorx联系电话
     *
     * @param context
     */
    public void getContractPhone(Context context) {
        String urlGetPhone = "https://app.shop.example/app/v1/help/contract-phone";
        HashMap<String, String> maap = new HashMap<>();
        // The response is handled as the full envelope shown in the sample below and parsed into
        // BaseProtocol, whose data field holds the phone number.
        AppNetUtils.postAll(context, urlGetPhone, maap, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                if (getView() != null) {
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                //{"data":"电话号码","message":"成功","success":true}
                LogUtils.d(result);
                if (getView() != null) {
                    // When Tools.isSuccess returns false, or when parsing throws
                    // JsonSyntaxException, the view gets no callback at all for this request.
                    if (Tools.isSuccess(result)) {
                        BaseProtocol pro = null;
                        try {
                            pro = com.zalnolix.android.commons.utils.GsonUtils.getGson().fromJson(result, BaseProtocol.class);
                            if (pro != null) {
                                // For the sample envelope, data is a JSON string, so the cast
                                // yields the phone text.
                                getView().getContractPhone(true, (String) pro.data);
                            } else {
                                getView().getContractPhone(false, CalvoroConstants.DATA_PARSE_ERRRO);
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                super.failure(errCode, errorMsg);
                if (getView() != null) {
                    getView().getContractPhone(false, errorMsg);
                }
            }
        });
    }
}
