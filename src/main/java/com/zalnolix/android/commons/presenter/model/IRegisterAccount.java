package com.zalnolix.android.commons.presenter.model;

import android.content.Context;

import com.zalnolix.android.commons.http.BaseCallback;

/**
 * <p/>
 * 用户注册接口
 */
public interface IRegisterAccount extends IBaseModel {

    /**
     * 注册用户
     *
     * @param context  上下文
     * @param account  账户名
     * @param pwd      密码
     * @param source   来源
     * @param visitor  游客id
     * @param cipher   加密后的密码
     * @param smsCode  短信验证码
     * @param callback 回调接口
     */
    void register(Context context, String account, String pwd, String source, String visitor,
                  String cipher, String smsCode, BaseCallback callback);

    @Deprecated
    void register(Context context, String account, String pwd, String source, String visitor,
                  String cipher, String smsCode, String imgVCode, String imgVCodeKey, BaseCallback callback);
}
