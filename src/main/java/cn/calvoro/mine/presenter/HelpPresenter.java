/*
 * Loads one page of help entries and hands the parsed HelpProtocol to HelpView. The page is chosen
 * by limit and offset strings supplied by the caller. Each callback first runs the CalvoroCallBack
 * base behaviour, then reports to the view if one is present. This request opens no progress
 * indicator.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.HelpView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.protocol.HelpProtocol;
import cn.calvoro.utils.GsonUtils;
import cn.calvoro.utils.net.AppNetUtils;
import cn.calvoro.utils.net.CalvoroCallBack;

import java.util.HashMap;

public class HelpPresenter extends BasePresenter<HelpView> {
    public void getHelpList(Context context, String limit, String offset) {
        HashMap<String, String> params = new HashMap<>();
        params.put("limit", limit);
        params.put("offset", offset);
        // Both paging values are sent as strings exactly as given, so the caller is responsible
        // for their format.
        AppNetUtils.post(context, "https://app.fitting-room.example/app/v1/help/list", params, new CalvoroCallBack() {
            @Override
            public void tgtInvalid(String msg) {
                super.tgtInvalid(msg);
                if (getView() != null) {
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void success(String msg) {
                super.success(msg);
                if (getView() != null) {
                    try {
                        // Any exception thrown while parsing, not only a JSON syntax error, is
                        // reported as a data-parse failure with a null protocol.
                        HelpProtocol protocol = GsonUtils.from(msg, HelpProtocol.class);
                        // The message argument is null on success; the view should read the
                        // protocol instead.
                        getView().getHelpList(true, null, protocol);
                    } catch (Exception e) {
                        getView().getHelpList(false, CalvoroConstants.DATA_PARSE_ERRRO, null);
                    }
                }
            }

            @Override
            public void failure(String stateCode, String errorStr) {
                super.failure(stateCode, errorStr);
                if (getView() != null) {
                    // Transport or server errors pass the error text with a null protocol, after
                    // the base failure handling.
                    getView().getHelpList(false, errorStr, null);
                }
            }
        });
    }
}
