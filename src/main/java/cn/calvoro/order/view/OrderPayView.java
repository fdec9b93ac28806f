package cn.calvoro.order.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.OrderPaySuccessProtocol;

/**
 *
 * 功能描述: 订单相关 view层
 */

public interface OrderPayView extends BaseView{
    //支付订单
    void payOrder(boolean success,String msg,OrderPaySuccessProtocol paySuccessProtocol);
    //获取支付金额
    void getOrderPayAmount(boolean success,String msg,String amount);

}
