/*
 * Fetches an image verification code and hands the decoded Bitmap, or a failure message, to a
 * Callback. The short overload fixes the size at 100 by 36. The long one checks its inputs, then
 * posts the key, size, a length of four, the source and a time value of 3600 through
 * AsyncHttpUtils. On success it decodes the response body into the image.
 */
package com.zalnolix.android.commons.presenter.model.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.zalnolix.android.commons.constants.HttpURLConstant;
import com.zalnolix.android.commons.http.AsyncHttpUtils;
import com.zalnolix.android.commons.presenter.model.IVerificationCode;
import com.zalnolix.android.commons.utils.NetWorkUtils;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

/**
 * <p/>
 * 验证码接口实现
 */
public class VerificationCode implements IVerificationCode {

    private static final String MESSAGE = "获取验证码失败, 请稍候再试...";

    @Override
    public void getImageVify(Context context, String deviceId, String source, Callback imageVifyListener) {
        getImageVify(context, deviceId, 100, 36, source, imageVifyListener);
    }

    @Override
    public void getImageVify(Context context, String key, int width, int height, String source, final Callback imageVifyListener) {
        // callback is required
        if (imageVifyListener == null) {
            throw new RuntimeException("add callback");
        }

        // context is null
        if (context == null) {
            imageVifyListener.failure(REQUEST_FAILURE);
            return;
        }

        // not network
        if (!NetWorkUtils.isConnected(context)) {
            imageVifyListener.failure(NETWORK_FAILURE);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("width", String.valueOf(width));
        params.put("height", String.valueOf(height));
        params.put("len", "4");
        params.put("source", source);
        params.put("time", "3600");
        AsyncHttpUtils.post(context, HttpURLConstant.baseHttpURL.getVerifyCode(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] arg1, byte[] bytes) {
                // Only status 200 is decoded; any other status that reaches onSuccess still
                // reports MESSAGE.
                if (statusCode == 200) {
                    try {
                        // decodeByteArray returns null for data it cannot parse, so success may
                        // receive null. Exceptions, including a null body, and OutOfMemoryError
                        // from an oversized image all map to MESSAGE.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        imageVifyListener.success(bitmap);
                    } catch (Exception | OutOfMemoryError e) {
                        imageVifyListener.failure(MESSAGE);
                    }
                } else {
                    imageVifyListener.failure(MESSAGE);
                }
            }

            @Override
            public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                imageVifyListener.failure(MESSAGE);
            }
        });
    }
}
