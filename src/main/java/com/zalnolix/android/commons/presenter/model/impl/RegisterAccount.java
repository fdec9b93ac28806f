/*
 * Builds signed registration forms and posts them through ZalnolixHttpUtils, which reports back
 * through the caller's BaseCallback. Each method fills a parameter map, computes a signature over
 * it with the current time, and only then adds the time and sign keys before sending. That order
 * matters because the signature is computed before those two keys exist. The deprecated overload
 * picks both the endpoint and the name of the account field from whether an SMS code was given.
 */
package com.zalnolix.android.commons.presenter.model.impl;

import android.content.Context;

import com.zalnolix.android.commons.constants.HttpURLConstant;
import com.zalnolix.android.commons.http.BaseCallback;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;
import com.zalnolix.android.commons.presenter.model.IRegisterAccount;
import com.zalnolix.android.commons.utils.GenerateSignDemo;
import com.zalnolix.android.commons.utils.StringUtils;

import java.util.HashMap;

/**
 * <p/>
 * 用户注册接口实现
 */
public class RegisterAccount implements IRegisterAccount {

    /**
     * 注册用户 post 提交表单
     */

    @Override
    public void register(Context context, final String account, final String password, String source, final String visitor,
                         String cipher, String smsCode, final BaseCallback baseCallback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        params.put("source", source);
        // Null visitor and cipher values pass through StringUtils.defaultString, so the signature
        // sees that default rather than the raw null.
        params.put("visitor", StringUtils.defaultString(visitor));
        params.put("cipher", StringUtils.defaultString(cipher));
        params.put("smsVCode", smsCode);

        // 签名
        final long currentTime = System.currentTimeMillis();
        // The signature covers only the form fields above, with the timestamp passed to the
        // generator separately. The time sent in the form must be this same reading, so both come
        // from one currentTime value.
        String sign = GenerateSignDemo.generateCommonSign(currentTime, params);
        params.put("time", String.valueOf(currentTime));
        params.put("sign", sign);
        ZalnolixHttpUtils.operation(context, HttpURLConstant.baseHttpURL.getRegisterV3(), params, baseCallback);
    }

    /**
     * 注册用户 post 提交表单
     * <p/>
     * 有短信验证码时按手机号注册, 否则按账户注册
     */

    @Deprecated
    @Override
    public void register(Context context, final String account, final String password, String source, final String visitor,
                         String cipher, String smsCode, String imgVCode, String imgVCodeKey, final BaseCallback baseCallback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("source", source);
        params.put("visitor", StringUtils.defaultString(visitor));
        params.put("cipher", StringUtils.defaultString(cipher));
        params.put("imgVCode", imgVCode);
        params.put("imgVCodeKey", imgVCodeKey);

        // A non-blank SMS code selects phone registration, sending smsVCode and username to the V3
        // endpoint. Otherwise the value goes out as account to the older register endpoint.
        boolean checkMobile = StringUtils.isNotBlank(smsCode);
        if (checkMobile) {
            params.put("smsVCode", smsCode);
            params.put("username", account);
        } else {
            params.put("account", account); // 账户
        }

        // 签名
        final long currentTime = System.currentTimeMillis();
        String sign = GenerateSignDemo.generateCommonSign(currentTime, params);
        params.put("time", String.valueOf(currentTime));
        params.put("sign", sign);

        ZalnolixHttpUtils.operation(context, checkMobile ? HttpURLConstant.baseHttpURL.getRegisterV3() : HttpURLConstant.baseHttpURL.getRegister(), params, baseCallback);
    }
}
