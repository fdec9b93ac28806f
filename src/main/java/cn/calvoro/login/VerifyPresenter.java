/*
 * Fetches an image captcha bitmap for a check key and sends an SMS code to a mobile number,
 * reporting each result to a VerifyView. The VerificationCode and SendSMS helpers are created on
 * first use and reused by later calls. When sending the SMS fails with one particular error code,
 * the view is asked to show the image-captcha dialog instead of getting a failure result. The
 * captcha image can then be loaded with getNoteImageCheckCode before sendSmsCode is called again
 * with the entered imgCode.
 */
package cn.calvoro.login;

import android.content.Context;
import android.graphics.Bitmap;

import cn.calvoro.login.view.VerifyView;
import cn.calvoro.presenter.BasePresenter;
import cn.calvoro.utils.Tools;
import cn.calvoro.utils.net.CalvoroCallBack;

import com.apkfuns.logutils.LogUtils;
import com.zalnolix.android.commons.presenter.model.IVerificationCode;
import com.zalnolix.android.commons.presenter.model.impl.SendSMS;
import com.zalnolix.android.commons.presenter.model.impl.VerificationCode;

public class VerifyPresenter extends BasePresenter<VerifyView> {

    /**
     * Null until getNoteImageCheckCode first runs; the same instance serves every later captcha
     * request.
     */
    private VerificationCode mVerificationCode;
    private SendSMS mSendSMS;

    public void getNoteImageCheckCode(Context mContext, String mCheckKey) {
        if (mVerificationCode == null) {
            mVerificationCode = new VerificationCode();
        }
        mVerificationCode.getImageVify(mContext, mCheckKey, "30", new IVerificationCode.Callback() {

            @Override
            public void failure(String message) {
                // A failed image load is only shown as a toast; no view method is called.
                Tools.toast(message);
            }

            @Override
            public void success(Bitmap bitmap) {
                if (getView() != null) {
                    // The checkKey argument is always null here, so the caller must keep the key
                    // it passed in.
                    getView().imgVerifyResult(bitmap, null);
                }
            }
        });
    }

    public void sendSmsCode(Context mContext, final String mobile, String mCheckKey, String imgCode) {
        if (mSendSMS == null) {
            mSendSMS = new SendSMS();
        }
        // Every view-attached reply below dismisses this progress indicator before it reports
        // anything.
        getView().progressShow();
        mSendSMS.sendSMS(mContext, mobile, 30, mCheckKey, imgCode, "DEFAULT", new CalvoroCallBack() {

            public void success(String message) {
                if (getView() != null) {
                    LogUtils.d(message);
                    getView().progressDismiss();
                    getView().smsCodeVerifyResult(true, message);
                }
            }

            public void failure(String errCode, String message) {
                if (getView() != null) {
                    LogUtils.d(message);
                    getView().progressDismiss();
                    // This code triggers the image dialog instead of the toast, and
                    // smsCodeVerifyResult is not called, so the view gets no false result for it.
                    if ("-212401".equals(errCode)) {
                        //提示弹出图片验证码
                        getView().showImgVerifyDialog();
                    } else {
                        Tools.toast(message);
                        getView().smsCodeVerifyResult(false, message);
                    }
                }
            }
        });
    }

}
