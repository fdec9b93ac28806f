package cn.calvoro.order.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.OrderDetailsProtocol;
import cn.calvoro.protocol.OrderFeedbackProtocol;

/**
 *
 * 功能描述: 订单相关 view层
 */

public interface OrderDetailsView extends BaseView {
    //查询订单详情
    void getOrderDetailInfo(boolean success, OrderDetailsProtocol orderDetail);
    //确认收货
    void confirmReceive(boolean success,String msg);
    //顾客订单反馈
    void getOrderFeedback(boolean success,String msg,OrderFeedbackProtocol feedback);

}
