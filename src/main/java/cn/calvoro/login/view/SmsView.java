/*
 * Callbacks for the SMS verification step: checking the code and sending it.
 */
package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;

/**
 * 第二步短信验证
 */
public interface SmsView extends BaseView {

    void smsResult(boolean isSuccess, String topType, String tgt);

    void sendSmsResult(boolean isSuccess);

}
