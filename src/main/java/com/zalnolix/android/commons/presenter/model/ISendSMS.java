package com.zalnolix.android.commons.presenter.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnolix.android.commons.http.BaseCallback;

/**
 * <p/>
 * 发送短信接口
 */
public interface ISendSMS extends IBaseModel {

    /**
     * 发送短信验证码
     *
     * @param context  上下文
     * @param account  账户
     * @param smsType  短信类型
     * @param key      图形验证码唯一键
     * @param vcode    图形验证码
     * @param source   来源
     * @param callback 回调接口
     */
    void sendSMS(Context context, String account, int smsType,
                 @NonNull String key, @NonNull String vcode, String source, BaseCallback callback);
}
