package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 修改密码 view层
 */

public interface ChangePasswordView extends BaseView {
    //修改密码
    void changePassword(boolean isSuccess, String msg);

}
