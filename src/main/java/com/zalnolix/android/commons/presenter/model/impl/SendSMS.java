/*
 * Builds the form that requests an SMS verification code, signs it using the current time, and
 * posts it through ZalnolixHttpUtils.operation. The callback therefore receives the server's msg
 * on success, or failure(code, msg) otherwise.
 */
package com.zalnolix.android.commons.presenter.model.impl;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnolix.android.commons.constants.HttpURLConstant;
import com.zalnolix.android.commons.http.BaseCallback;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;
import com.zalnolix.android.commons.presenter.model.ISendSMS;
import com.zalnolix.android.commons.utils.GenerateSignDemo;

import java.util.HashMap;

/**
 * <p/>
 * 发送短信验证码接口实现
 */
public class SendSMS implements ISendSMS {

    /**
     * 发送短信验证码 post 提交表单
     */
    @Override
    public void sendSMS(Context context, String account, int smsType, @NonNull String key, @NonNull String vcode,
                        String source, BaseCallback baseCallback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("smsType", String.valueOf(smsType));
        params.put("imgVCodeKey", key);
        params.put("imgVCode", vcode);
        params.put("source", source);

        // 签名
        final long currentTime = System.currentTimeMillis();
        // The sign is computed before time and sign are added to params; generateCommonSign
        // appends the time itself at the end. A null source is left out of the signed text. The
        // tgt that ZalnolixHttpUtils adds later is not covered by the sign.
        String sign = GenerateSignDemo.generateCommonSign(currentTime, params);
        // The same currentTime must go into both the sign and the time field, or the two will not
        // match.
        params.put("time", String.valueOf(currentTime));
        params.put("sign", sign);

        ZalnolixHttpUtils.operation(context, HttpURLConstant.baseHttpURL.getRegisterSMSV3(), params, baseCallback);
    }
}
