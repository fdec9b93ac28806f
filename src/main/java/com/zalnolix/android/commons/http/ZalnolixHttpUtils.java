/*
 * Sends business requests through AsyncHttpUtils. Each call copies the caller's parameters, adds
 * the locally stored TGT, posts the form and passes the reply to a ResultHandler. The result mode
 * chosen by the public method decides what success receives: the whole body, or else the data or
 * msg field of a JSON body whose success flag is true. A false flag becomes failure(code, msg).
 * HTTP failures become failure with the status code as code, except that a 401 for a
 * CheckLoginCallback calls tgtInvalid instead. upload also adds a file part and forwards upload
 * progress to its callback.
 */
package com.zalnolix.android.commons.http;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zalnolix.android.commons.constants.DataConstant;
import com.zalnolix.android.commons.entity.UploadParams;
import com.zalnolix.android.commons.presenter.model.IBaseModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 业务请求: 带上本地TGT提交表单, 按返回结构回调
 * <p/>
 * 返回结构 {"success":true|false,"code":"","msg":"","data":...};
 * HTTP 401 表示TGT被拒绝(CheckLoginCallback 回调 tgtInvalid)
 */
public class ZalnolixHttpUtils {

    //请求中TGT的参数名
    public static final String PARAM_TGT = "tgt";

    //TGT被拒绝时的HTTP状态码
    public static final int TGT_INVALID_STATUS = 401;

    //success 回调的内容
    private static final int RESULT_DATA = 0;
    /**
     * These mode values only choose a branch in ResultHandler.onSuccess and are never sent to the
     * server.
     */
    private static final int RESULT_ALL = 1;
    private static final int RESULT_MSG = 2;

    /**
     * success 回调返回的 data 部分, success=false 时回调 failure(code, msg)
     */
    public static void loadData(Context context, String url, Map<String, String> params, BaseCallback callback) {
        post(context, url, params, callback, RESULT_DATA);
    }

    /**
     * success 回调整个返回体(由调用方判断 success/msg)
     */
    public static void loadAllData(Context context, String url, Map<String, String> params, BaseCallback callback) {
        post(context, url, params, callback, RESULT_ALL);
    }

    /**
     * 操作类请求: success 回调返回的 msg, success=false 时回调 failure(code, msg)
     */
    public static void operation(Context context, String url, Map<String, String> params, BaseCallback callback) {
        post(context, url, params, callback, RESULT_MSG);
    }

    /**
     * 上传文件, success 回调整个返回体
     */
    public static void upload(Context context, String url, UploadParams uploadParams, Map<String, String> params,
                              final UploadCheckLoginCallback callback) throws FileNotFoundException {
        RequestParams requestParams = requestParams(context, params);
        // If targetFile cannot be read, put throws FileNotFoundException, which upload passes to
        // its caller before anything is sent.
        requestParams.put(uploadParams.key, uploadParams.targetFile, uploadParams.contentType, uploadParams.fileName);
        // The anonymous subclass keeps the RESULT_ALL handling and only adds progress forwarding
        // to the upload callback.
        AsyncHttpUtils.post(context, url, requestParams, new ResultHandler(callback, RESULT_ALL) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                callback.onProgress(bytesWritten, totalSize);
            }
        });
    }

    /**
     * 取消 context 发出的请求
     */
    public static void cancelRequests(Context context) {
        AsyncHttpUtils.cancelRequests(context);
    }

    /**
     * 请求参数, 带上本地存储的TGT
     */
    public static RequestParams requestParams(Context context, Map<String, String> params) {
        // A fresh map keeps the caller's map unchanged when the tgt is added. A null params gives
        // a form that holds only the tgt, or an empty form when no TGT is stored.
        HashMap<String, String> all = new HashMap<>();
        if (params != null) {
            all.putAll(params);
        }
        String tgt = DataConstant.getLocalTGT(context);
        if (tgt != null && tgt.length() > 0) {
            // If the caller passed its own "tgt" entry, a stored TGT replaces it; when no TGT is
            // stored, the caller's entry is kept.
            all.put(PARAM_TGT, tgt);
        }
        return new RequestParams(all);
    }

    /**
     * The three map-based entry points share this method and differ only in the result mode.
     */
    private static void post(Context context, String url, Map<String, String> params, BaseCallback callback, int result) {
        AsyncHttpUtils.post(context, url, requestParams(context, params), new ResultHandler(callback, result));
    }

    private static class ResultHandler extends TextHttpResponseHandler {

        private final BaseCallback callback;
        private final int result;

        ResultHandler(BaseCallback callback, int result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // RESULT_ALL skips parsing, so success also receives a body that is not JSON, or one
            // with success=false.
            if (result == RESULT_ALL) {
                callback.success(responseString);
                return;
            }
            try {
                JSONObject body = new JSONObject(responseString);
                // optBoolean gives false when "success" is missing, so such a body goes to
                // failure.
                if (body.optBoolean("success")) {
                    // optString gives "" for a missing field. A JSON object or array under data is
                    // passed on as its JSON text.
                    callback.success(body.optString(result == RESULT_DATA ? "data" : "msg"));
                } else {
                    callback.failure(body.optString("code"), body.optString("msg"));
                }
            } catch (JSONException e) {
                // A 2xx reply that is not a JSON object is reported with its HTTP status as code,
                // for example "200".
                callback.failure(String.valueOf(statusCode), IBaseModel.RESPONSE_FAILURE);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Only a CheckLoginCallback learns that the TGT was rejected. For any other callback,
            // a 401 is an ordinary failure with code "401".
            if (statusCode == TGT_INVALID_STATUS && callback instanceof CheckLoginCallback) {
                String msg = responseString;
                try {
                    // When the body cannot be parsed as a JSON object, msg stays the raw response
                    // text.
                    msg = new JSONObject(responseString).optString("msg");
                } catch (Exception e) {
                    // 不是返回结构时原样交给调用方
                }
                ((CheckLoginCallback) callback).tgtInvalid(msg);
            } else {
                // The response body and the throwable are not passed on, so the caller sees only
                // the status and a fixed message.
                callback.failure(String.valueOf(statusCode), IBaseModel.REQUEST_FAILURE);
            }
        }
    }
}
