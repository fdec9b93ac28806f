/*
 * Asks a caller-supplied URL for Alipay order info for a given amount and hands the returned
 * "order_info" string to an AlipayView. A progress indicator is shown before posting and dismissed
 * in each callback when a view is attached. The view is called back only on a parsed success; an
 * empty body, a parse error or a request failure produce no view result.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.calvoro.mine.view.AlipayView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayPresenter extends BasePresenter<AlipayView> {

    public void getAlipayOrderInfo(Context context, String money, String url) {
        getView().progressShow();
        HashMap<String, String> parames = new HashMap<>();
        parames.put("money", money);
        parames.put("from", "CalvoRo");
        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String message) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(message);
                }
            }

            @Override
            public void success(String message) {
                if (getView() != null) {
                    getView().progressDismiss();
                    // An empty response only dismisses the progress indicator and tells the view
                    // nothing else.
                    if (!TextUtils.isEmpty(message)) {
                        try {
                            JSONObject jsonObject = new JSONObject(message);
                            // getString throws JSONException when the key is missing, and that is
                            // caught below and only printed, so the view receives no result.
                            String order_info = jsonObject.getString("order_info");
                            if (order_info != null) {
                                getView().getAlipayOrderInfoSuccess(order_info);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

            @Override
            public void failure(String code, String msg) {
                // The toast runs before the view check, so it appears even after the view has
                // detached.
                Tools.toast(msg);
                if (getView() != null) {
                    getView().progressDismiss();
                }
            }
        });
    }

}
