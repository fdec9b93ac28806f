package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.AllQueueNoProtocol;
import cn.calvoro.protocol.QueueDetailDesignerProtocol;
import cn.calvoro.protocol.QueueDetailProtocol;

/**
 *
 * 功能描述: 排队详情 view层
 */

public interface QueueDetailsView extends BaseView {
    //排队详情
    void queueDetail(boolean flag, String msg, QueueDetailProtocol protocol, String queueNo);
    //排队设计师
    void queueDesigner(boolean flag, String msg, QueueDetailDesignerProtocol protocol);
    //所有排队队列
    void getAllQueueNo(boolean flag, String msg, AllQueueNoProtocol protocol);

}
