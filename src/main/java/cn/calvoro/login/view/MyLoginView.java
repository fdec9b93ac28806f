/*
 * Login view callbacks for account login and QQ login outcomes, plus the fetched customer details.
 */
package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.UserProtocol;

/**
 * UserRegister login by user-defined
 */
public interface MyLoginView extends BaseView {

    void loginSuccess(String message, String topType, String tgt);

    void loginFailure(String message);

    /**
     * This overload of loginFailure also carries the error code, next to the one that passes only
     * a message.
     */
    void loginFailure(String errCode, String message);

    void qqloginSuccess(String message);

    void qqloginFailure(String errCode, String message);

    void getCustomerDetail(boolean isSuccess, String errorMsg, UserProtocol user);

}
