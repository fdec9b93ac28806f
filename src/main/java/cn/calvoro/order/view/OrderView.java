/*
 * Callback contract a view implements to receive customer order list results and the outcome of
 * confirming receipt.
 */
package cn.calvoro.order.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.OrderItemProtocol;

/**
 *
 * 功能描述: 订单相关 view层
 */

public interface OrderView extends BaseView{
    //查询顾客订单列表
    void findCustomerOrderList(boolean success, OrderItemProtocol orderItemProtocol);

    void confirmReceive(boolean success,String msg);

}
