/*
 * Saves the customer's height and weight on the server. When the response body reports success, it
 * copies both values into local preferences and informs the BodyDataView. A single method posts
 * the two fields with postAll and handles the three CalvoroCallBack outcomes, checking for an
 * attached view in each.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroPreference;
import cn.calvoro.mine.view.BodyDataView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

public class BodyDataPresenter extends BasePresenter<BodyDataView> {


    public void addCustomerBodyData(Context context, String height, String weight) {
        HashMap<String,String> parames = new HashMap<>();
        parames.put("height",height);
        parames.put("weight",weight);

        String url = "http://app.fitting.example/app/v1/customer/add-body-data";

        // This request shows no progress indicator; tgtInvalid only dismisses one if it is
        // showing.
        AppNetUtils.postAll(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                super.tgtInvalid(message);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                super.success(message);
                if (getView() != null) {
                    Tools.toast(Tools.getMsg(message));
                    if (Tools.isSuccess(message)) {
                        // The same strings that were sent are parsed to ints, so "170" is stored
                        // as 170. hasBodyData is set only after both values are written.
                        PreUtils.setInt(CalvoroPreference.height,Integer.parseInt(height));
                        PreUtils.setInt(CalvoroPreference.weight,Integer.parseInt(weight));
                        PreUtils.setBoolean(CalvoroPreference.hasBodyData,true);
                        getView().addCustomerBodyData(true,Tools.getMsg(message),null);
                    }

                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (getView() != null) {
                    // On failure the view gets the server's msg with a false flag and no data.
                    getView().addCustomerBodyData(false,msg,null);
                }
            }
        });
    }

}
