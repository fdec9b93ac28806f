/*
 * Receives the results of ThirdPartyBindingPresenter's binding-state query and bind request.
 */
package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;

public interface ThirdPartyBindingView extends BaseView {
    //请求绑定状态结果
    void requestBindingStateSucceed(String responseJsonStr);

    void requestBindingStateFailure(String message);

    //请求绑定结果
    void requestBindingSucceed(String str);

    void requestBindingFailure(String message);
}
