/*
 * View callback that reports a binding outcome as one flag plus the result text.
 */
package cn.calvoro.login.view;

import cn.calvoro.base.view.BaseView;

public interface BindView extends BaseView {


    void bindResult(boolean isSuccess, String result);
}
