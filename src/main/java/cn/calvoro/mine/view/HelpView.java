package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.HelpProtocol;

/**
 *
 * 功能描述: 帮助 view层
 */

public interface HelpView extends BaseView {
    //获取帮助列表
    void getHelpList(boolean isSuccess, String msg, HelpProtocol helpProtocol);

}
