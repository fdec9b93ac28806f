package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 设置昵称 view层
 */

public interface SettingNicknameView extends BaseView {
    //修改昵称
    void modifyCustomerNickname(boolean isSuccess, String msg, String result);

}
