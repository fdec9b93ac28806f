/*
 * Posts one or more files as a multipart request together with the shared request parameters, and
 * maps the outcome onto a CheckLoginResponseListener. upload builds the parameters, attaches the
 * files under one key, sets retries on the instance's client and posts. The response handler
 * forwards successes and splits failures into a token-invalid path and a general one.
 */
package cn.calvoro.utils.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.zalnolix.android.commons.http.AsyncHttpUtils;
import com.zalnolix.android.commons.http.CheckLoginResponseListener;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;

/**
 * 多文件上传
 */
public class CustomAsyncHttpUtils {

    /**
     * There is one client per instance, so a retry setting made by upload stays in force for later
     * uploads through the same object.
     */
    private AsyncHttpClient mClient = new AsyncHttpClient();

    /**
     * 上传文件
     *
     * @param fileKey    文件参数名
     * @param files      文件
     * @param maxRetries 失败重试次数
     * @param listener   HTTP 401 时回调 onTgtInvalid
     */
    public void upload(Context context, String url, HashMap<String, String> params, String fileKey, File[] files,
                       int maxRetries, final CheckLoginResponseListener listener) {
        RequestParams requestParams = ZalnolixHttpUtils.requestParams(context, params);
        try {
            requestParams.put(fileKey, files);
        } catch (FileNotFoundException e) {
            // A missing file stops the upload before any request is made; it is reported with
            // status 0 and no headers.
            listener.onFailure(0, null, e.getMessage(), e);
            return;
        }
        mClient.setMaxRetriesAndTimeout(maxRetries, AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
        mClient.post(context, AsyncHttpUtils.serverUrl(url), requestParams, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                listener.onSuccess(statusCode, headers, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The token-invalid status goes only to onTgtInvalid, never also to onFailure.
                if (statusCode == ZalnolixHttpUtils.TGT_INVALID_STATUS) {
                    listener.onTgtInvalid(responseString);
                } else {
                    listener.onFailure(statusCode, headers, responseString, throwable);
                }
            }
        });
    }
}
