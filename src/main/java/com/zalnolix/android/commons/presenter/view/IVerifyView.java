/*
 * Callbacks receiving a verification Bitmap, or a failure message when the fetch fails.
 */
package com.zalnolix.android.commons.presenter.view;

import android.graphics.Bitmap;

/**
 * <p/>
 * 发送短息与验证码回调接口
 */
public interface IVerifyView extends IBaseView {

    void verifySuccess(Bitmap bitmap);

    void verifyFailure(String msg);
}
