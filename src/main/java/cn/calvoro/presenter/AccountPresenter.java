/*
 * Fetches the user's account totals and the account detail list by HTTP POST and reports each
 * outcome to an AccountView. Each public method shows a progress indicator before posting. Its
 * callback then dismisses the indicator before reporting, whether the request succeeds, fails or
 * gets an invalid-ticket notice. Account totals are also written to PreUtils under the same key
 * names the response uses.
 */
package cn.calvoro.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.protocol.MyAccountEntity;
import cn.calvoro.utils.PreUtils;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;
import cn.calvoro.view.AccountView;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.utils.GsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能描述: 获取我的总资产
 */

public class AccountPresenter extends BasePresenter<AccountView> {

    //获取账户资金 总资产 总进度资产
    public void getAccountInfo(Context context) {
        getView().progressShow();
        String url = "https://app.shop.example/app/v1/queue/get-account-info";
        HashMap<String, String> map = new HashMap<>();
        AppNetUtils.post(context, url, map, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String errorMsg) {
                super.tgtInvalid(errorMsg);
                // The response arrives later in a callback. If getView() returns null by then,
                // every view update is skipped, including dismissing the progress indicator.
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(errorMsg);
                }
            }

            @Override
            public void success(String result) {
                super.success(result);
                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // Each total is stored only when its key is present, so a response lacking
                        // one leaves the previously stored value in place.
                        if (jsonObject.has("totalAmount")) {
                            String total = jsonObject.getString("totalAmount");
                            PreUtils.setString("totalAmount", total);
                        }
                        if (jsonObject.has("totalProgressAmount")) {
                            String progressAmount = jsonObject.getString("totalProgressAmount");
                            PreUtils.setString("totalProgressAmount", progressAmount);
                        }
                        LogUtils.d(jsonObject.toString());
                        // On success the view gets no message and the raw response text, not a
                        // parsed object.
                        getView().getAccountInfo(true, null,result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A body that cannot be parsed as a JSON object ends up here and reports
                        // the shared parse-error constant instead of the server text.
                        getView().getAccountInfo(false, CalvoroConstants.DATA_PARSE_ERRRO,null);
                    }

                }
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                super.failure(errCode, errorMsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    // A failure reports the server message both to the view and as a toast.
                    getView().getAccountInfo(false, errorMsg,null);
                    Tools.toast( errorMsg);
                }
            }
        });
    }
    //获取账户明细
    public void getAccountDetail(Context context,String type) {
        //查询条件
        HashMap<String, String> map = new HashMap<>();
        // A null or empty type adds no filter, so the request goes out with an empty parameter
        // map.
        if (!TextUtils.isEmpty(type)) {
            map.put("type",type);
        }
        getView().progressShow();

        AppNetUtils.post(context, "https://api.partner.example/v2/user/account-detail", map, new CalvoroCallBack() {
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
                if (getView() != null ) {
                    getView().progressDismiss();
                    // Gson returns null for an empty body, which sends control to the else branch
                    // below.
                    MyAccountEntity myAccountEntity = GsonUtils.getGson().fromJson(result, MyAccountEntity.class);
                    if (myAccountEntity!=null) {
                        // The second argument carries the raw response on success and on the null
                        // branch, but carries the error message on failure.
                        getView().getAccountDetail(true, result, myAccountEntity);
                    } else {
                        if (getView()!=null) {
                            getView().getAccountDetail(false, result,null);
                        }
                    }

                }
            }

            @Override
            public void failure(String errCode, String errorMsg) {
                super.failure(errCode, errorMsg);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().getAccountDetail(false, errorMsg,null);
                    Tools.toast( errorMsg);
                }
            }
        });
    }



}
