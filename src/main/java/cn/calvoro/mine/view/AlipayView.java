package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 支付宝支付 view层
 */

public interface AlipayView extends BaseView {
    //获取支付宝订单信息
    void getAlipayOrderInfoSuccess(String message);

}
