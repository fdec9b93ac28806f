/*
 * View callbacks for an account-binding outcome, with separate success and failure messages.
 */
package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;

/**
 * 绑定账号
 *
 */
public interface BindAccountView extends BaseView {

    void success(String message);

    void failure(String message);
}
