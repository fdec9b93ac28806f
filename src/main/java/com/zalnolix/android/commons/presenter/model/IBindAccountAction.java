package com.zalnolix.android.commons.presenter.model;

import android.content.Context;

/**
 * <p/>
 * 绑定账号接口
 */
public interface IBindAccountAction extends IBaseModel {

    /**
     * 绑定账户
     *
     * @param context  上下文
     * @param username 用户名
     * @param password 密码
     * @param cipher   加密后的密码
     * @param vcode    短信验证码
     * @param signType 类型
     * @param source   来源
     * @param callback BindAccountCallback
     */
    void bindAccount(Context context, String username, String password, String cipher,
                     String vcode, int signType, String source, BindAccountCallback callback);

    interface BindAccountCallback {

        void bindSuccess(String msg);

        void bindFailure(String msg);

        void bindFailure(String code, String msg);
    }
}
