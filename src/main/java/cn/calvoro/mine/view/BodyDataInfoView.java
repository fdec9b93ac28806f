package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.BodyDataInfoProtocol;

/**
 *
 * 功能描述: 身体数据详情 view层
 */

public interface BodyDataInfoView extends BaseView {
    //查询顾客身体数据
    void searchCustomerBody(boolean flag, String result, BodyDataInfoProtocol protocol);

}
