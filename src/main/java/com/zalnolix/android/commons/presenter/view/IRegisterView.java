/*
 * Registration result callbacks on top of the verify callbacks; failures carry an optional code.
 */
package com.zalnolix.android.commons.presenter.view;

/**
 * <p/>
 * 注册用户回调接口
 */
public interface IRegisterView extends IVerifyView {

    void registerSuccess(String msg);

    void registerFailure(String code, String msg);

    void registerFailure(String msg);
}
