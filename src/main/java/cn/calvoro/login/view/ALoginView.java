/*
 * Adapter that gives every MyLoginView callback an empty body, so a subclass overrides only the
 * login events it cares about.
 */
package cn.calvoro.login.view;

import cn.calvoro.protocol.UserProtocol;

/**
 * 登录
 */
public abstract class ALoginView implements MyLoginView {
    @Override
    public void loginSuccess(String message, String topType, String tgt) {

    }

    @Override
    public void loginFailure(String errCode, String message) {

    }

    @Override
    public void loginFailure(String message) {


    }

    @Override
    public void qqloginSuccess(String message) {

    }

    @Override
    public void qqloginFailure(String errCode, String message) {

    }

    @Override
    public void getCustomerDetail(boolean isSuccess, String errorMsg, UserProtocol user) {

    }

    @Override
    public void progressShow() {

    }

    @Override
    public void progressDismiss() {

    }

    /**
     * The default does nothing, so a forced logout is ignored unless a subclass overrides this.
     */
    public void tgtInvalid(String message) {

    }
}
