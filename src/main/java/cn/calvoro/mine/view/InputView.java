package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 出价 view层
 */

public interface InputView extends BaseView {
    //获取出价
    void getOfferPrice(boolean isSuccess, String msg, String message);
    //插入申请记录
    void insertApplyRecord(boolean isSuccess, String msg, String message);

}
