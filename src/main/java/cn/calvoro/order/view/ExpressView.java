package cn.calvoro.order.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.ExpressProtocol;

/**
 *
 * 功能描述: 订单相关 view层
 */

public interface ExpressView extends BaseView{
    //获取订单物流信息
    void getOrderExpress(boolean success,String msg,ExpressProtocol protocol);

}
