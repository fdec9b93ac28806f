/*
 * Callbacks for the personal settings screen: photo change and checks, nickname check, mobile
 * binding state and certification status.
 */
package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 个人设置 view层
 */

public interface PersonalSettingView extends BaseView {
    //修改头像
    void modifyCustomerPhoto(boolean flag, String message, String result);
    //更换头像结果
    void changePhotoResult(boolean flag, String result);
    //检查头像
    void checkCustomerPhoto(boolean flag, String message, String result);
    //检查昵称
    void checkCustomerNickname(boolean flag, String message, String result);
    //手机绑定信息
    void userMobileBindInfo(boolean flag, boolean isBind, boolean isRebind, long unbindTime);
    //实名认证状态
    void certifyStatusSuccess(String result);

    /**
     * Same failure signature as on CertifyView, so one class can serve both views.
     */
    void certifyStatusFailure(String msg);

}
