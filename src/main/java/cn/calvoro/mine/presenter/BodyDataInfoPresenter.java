/*
 * Fetches the customer's body data with an empty parameter map, parses the JSON response with Gson
 * into a BodyDataInfoProtocol, and reports through searchCustomerBody(success, errorMessage,
 * data). Unlike the other presenters it shows no progress indicator. Each result is delivered only
 * while a view is attached.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.BodyDataInfoView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.BodyDataInfoProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

public class BodyDataInfoPresenter extends BasePresenter<BodyDataInfoView> {

    public void searchCustomerBody(Context context) {
        HashMap<String, String> parames = new HashMap<>();

        String url = "http://app.fitting.example/app/v1/body/search-body";

        AppNetUtils.post(context, url, parames, new CalvoroCallBack() {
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
                    // Any exception thrown while parsing, not just malformed JSON, is reported as
                    // the fixed data-parse error with no data.
                    try {
                        BodyDataInfoProtocol bodyDataInfoProtocol = GsonUtils.from(message, BodyDataInfoProtocol.class);
                        // On success the error slot is null and the parsed object fills the data
                        // slot.
                        getView().searchCustomerBody(true, null, bodyDataInfoProtocol);
                    } catch (Exception e) {
                        getView().searchCustomerBody(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String code, String msg) {
                super.failure(code, msg);
                if (getView() != null) {
                    // The failure message goes to the view unchanged, with the code dropped.
                    getView().searchCustomerBody(false, msg, null);
                }
            }
        });
    }
}
