package cn.calvoro.base.view;

/**
 *
 * 功能描述: view 基础接口
 */

public interface BaseView {

    void progressShow();

    void progressDismiss();

    //登录凭证失效
    void tgtInvalid(String msg);
}
