package com.zalnolix.android.commons.presenter.model;

import android.content.Context;

import com.zalnolix.android.commons.entity.LoginParams;

/**
 * <p/>
 * 用户登录接口
 */
public interface ILoginAccount extends IBaseModel {

    /**
     * 获取Authentication TGT
     *
     * @param context  上下文
     * @param params   参数
     * @param callback 回调接口
     */
    void getTGT(Context context, LoginParams params, Callback callback);

    interface Callback {

        void success(String tgt, String st, String userId);

        void failure(String desc);

        void failure(String code, String desc);
    }
}
