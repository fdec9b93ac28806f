/*
 * Requests an SMS verification code for a device change by posting the mobile number as username,
 * signed over that single field.
 */
package com.zalnolix.android.commons.presenter.model.impl;

import android.content.Context;

import com.zalnolix.android.commons.constants.HttpURLConstant;
import com.zalnolix.android.commons.http.BaseCallback;
import com.zalnolix.android.commons.http.ZalnolixHttpUtils;
import com.zalnolix.android.commons.presenter.model.IRenewDevices;
import com.zalnolix.android.commons.utils.GenerateSignDemo;

import java.util.HashMap;

/**
 * <p/>
 * 换设备发送短信接口实现类
 */
public class RenewDevices implements IRenewDevices {

    /**
     * 换设备 发送短信验证码 post 提交表单
     */

    @Override
    public void sendSMS(Context context, String mobile, BaseCallback baseCallback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("username", mobile); // 账户

        // 签名
        long currentTimeMillis = System.currentTimeMillis();
        String sign = GenerateSignDemo.generateCommonSign(currentTimeMillis, params);
        // Sign is computed before time is added, so the signature covers just username, and the
        // timestamp reaches the generator directly. The order in which sign and time are put does
        // not matter to the HashMap.
        params.put("sign", sign);
        params.put("time", String.valueOf(currentTimeMillis));

        ZalnolixHttpUtils.operation(context, HttpURLConstant.baseHttpURL.getRenewDevicesSMS(), params, baseCallback);
    }
}
