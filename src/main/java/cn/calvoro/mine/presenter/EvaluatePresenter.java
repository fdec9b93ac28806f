/*
 * Submits an order review as one multipart upload and reports the result to EvaluateView. The
 * review carries text, two score strings and an array of picture files. The listener parses the
 * response body as BaseProtocol and maps it to evaluateResult(success, message), toasting the
 * server's message whenever a protocol is parsed. Progress opens before the request and closes in
 * each callback that finds a view. A token-invalid response is forwarded to the view's tgtInvalid.
 */
package cn.calvoro.mine.presenter;

import android.content.Context;

import cn.calvoro.constants.CalvoroConstants;
import cn.calvoro.mine.view.EvaluateView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.CustomAsyncHttpUtils;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.zalnolix.android.commons.http.CheckLoginResponseListener;
import com.zalnolix.android.commons.presenter.protocol.BaseProtocol;
import com.zalnolix.android.commons.utils.GsonUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.HashMap;

public class EvaluatePresenter extends BasePresenter<EvaluateView> {
    public void addOrderFeedback(Context context, String orderNo, String content, String attitudeScore,
                                 String customizationScore, File[] pictureFiles) {
        // Called without a null check, so a view must be attached before this runs.
        getView().progressShow();
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", orderNo);
        params.put("content", content);
        params.put("attitudeScore", attitudeScore);
        params.put("customizationScore", customizationScore);
        // A fresh helper is created per call. The string params and the files travel in the same
        // request, with the files under the field name "pictureFiles".
        CustomAsyncHttpUtils customAsyncHttpUtils = new CustomAsyncHttpUtils();
        customAsyncHttpUtils.upload(context, "https://app.fitting-room.example/app/v1/order/add-feedback", params, "pictureFiles", pictureFiles, 1, new CheckLoginResponseListener() {
            @Override
            public void onTgtInvalid(String msg) {
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().tgtInvalid(msg);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.d("上传到图面中：" + responseString);
                if (getView() != null) {
                    getView().progressDismiss();
                    getView().evaluateResult(false, responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                LogUtils.d("onsucess----" + response);
                if (getView() != null) {
                    getView().progressDismiss();
                    try {
                        // A malformed body throws JsonSyntaxException, caught below; an empty body
                        // makes Gson return null. Both cases end as a parse-error result.
                        BaseProtocol protocol = GsonUtils.getGson().fromJson(response, BaseProtocol.class);
                        if (protocol != null) {
                            if (protocol.success) {
                                // Both outcomes toast the server's message and pass it to the
                                // view; only the boolean flag differs.
                                Tools.toast(protocol.msg);
                                getView().evaluateResult(true, protocol.msg);
                            } else {
                                Tools.toast(protocol.msg);
                                getView().evaluateResult(false, protocol.msg);
                            }
                        } else {
                            getView().evaluateResult(false, CalvoroConstants.DATA_PARSE_ERRRO);
                        }
                    } catch (JsonSyntaxException e) {
                        getView().evaluateResult(false, CalvoroConstants.DATA_PARSE_ERRRO);
                    }
                }
            }
        });
    }
}
