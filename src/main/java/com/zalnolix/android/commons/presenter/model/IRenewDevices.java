package com.zalnolix.android.commons.presenter.model;

import android.content.Context;

import com.zalnolix.android.commons.http.BaseCallback;

/**
 * <p/>
 * 平板激活换设备
 */
public interface IRenewDevices {

    /**
     * 换设备 发送短信验证码
     *
     * @param context  上下文
     * @param mobile   手机号
     * @param callback 回调
     */
    void sendSMS(Context context, String mobile, BaseCallback callback);
}
