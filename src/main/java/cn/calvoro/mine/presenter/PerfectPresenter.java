/*
 * Posts the four profile fields (height, weight, name, gender) in one request and reports the
 * outcome to the attached view as a success flag plus the server message, or the shared
 * parse-error text when the reply cannot be used.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.PerfectView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

/**
 * description：完善个人资料
 */
public class PerfectPresenter extends BasePresenter<PerfectView> {

    /**
     * 添加用户信息
     *
     * @param height
     * @param weight
     * @param name
     * @param gender
     */
    public void addCustomerInfo(Context context, String height, String weight, String name, String gender) {
        // All four values are stored as given, so a null argument becomes a null map entry.
        HashMap<String, String> params = new HashMap<>();
        params.put("height", height);
        params.put("weight", weight);
        params.put("name", name);
        params.put("gender", gender);
        String url = "https://app.service.example//app/v1/customer/add-customer-info";
        AppNetUtils.postAll(context, url, params, new CalvoroCallBack() {

            @Override
            public void tgtInvalid(String msg) {
                // This handler and failure skip the base class call and go straight to the view.
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String value) {
                super.success(value);
                if (getView() != null) {
                    try {
                        // Gson returns null for an empty body, which falls through to the
                        // parse-error branch below.
                        BaseProtocol protocol = GsonUtils.getGson().fromJson(value, BaseProtocol.class);
                        if (protocol != null) {
                            // The result follows the server's own success flag; its msg is passed
                            // on in both cases.
                            if (protocol.success) {
                                getView().addCustomerInfo(true, protocol.msg);
                            } else {
                                getView().addCustomerInfo(false, protocol.msg);
                            }
                        } else {
                            getView().addCustomerInfo(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (Exception e) {
                        getView().addCustomerInfo(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }

            @Override
            public void failure(String err, String msg) {
                if (getView() != null) {
                    // Only the message reaches the view; the err code is not used.
                    getView().addCustomerInfo(false, msg);
                }
            }
        });
    }

}
