package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.PushProtocol;

/**
 *
 * 功能描述: 推送设置 view层
 */

public interface PushSettingView extends BaseView {
    //获取推送设置
    void getUserAppPushSetting(boolean result, String msg, PushProtocol protocol);
    //保存推送设置
    void savePushSetting(boolean result, String msg);

}
