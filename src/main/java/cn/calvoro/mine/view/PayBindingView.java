package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 支付账号绑定 view层
 */

public interface PayBindingView extends BaseView {
    //用户中心信息
    void requestUserCentreInfo(boolean flag, String message);
    //绑定支付账号
    void requestBindingPay(boolean flag, String message);
    //修改绑定
    void requestAmendBinding(boolean flag, String message);

}
