package com.zalnolix.android.commons.presenter.model;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * <p/>
 * 验证码接口
 */
public interface IVerificationCode extends IBaseModel {

    /**
     * 获取图形验证码, 默认高宽为: 100*36
     *
     * @param context  上下文
     * @param deviceId 图形验证码唯一键
     * @param source   来源
     * @param callback 回调
     */
    void getImageVify(Context context, String deviceId, String source, Callback callback);

    /**
     * 获取图形验证码
     *
     * @param context  上下文
     * @param deviceId 图形验证码唯一键
     * @param width    图形验证码需要的宽
     * @param height   图形验证码需要的高
     * @param source   来源
     * @param callback 回调
     */
    void getImageVify(Context context, String deviceId, int width, int height, String source, Callback callback);

    interface Callback {
        void success(Bitmap bitmap);

        void failure(String msg);
    }

}
