package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 订单评价 view层
 */

public interface EvaluateView extends BaseView {
    //发表评价
    void evaluateResult(boolean isSuccess, String msg);

}
