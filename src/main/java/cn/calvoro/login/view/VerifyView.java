/*
 * Callbacks for image-captcha and SMS-code verification, including the prompt to show the
 * image-captcha dialog.
 */
package cn.calvoro.login.view;

import android.graphics.Bitmap;

import cn.calvoro.base.view.BaseView;

/**
 * 验证
 */
public interface VerifyView extends BaseView {

    /**
     * VerifyPresenter always passes null as checkKey.
     */
    void imgVerifyResult(Bitmap bitmap, String checkKey);

    void smsCodeVerifyResult(boolean isSend, String str);

    void userMobileBindInfo(boolean isSuccess, String checkKey);

    void showImgVerifyDialog();
}
