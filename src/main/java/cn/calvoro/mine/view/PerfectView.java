package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 完善资料 view层
 */

public interface PerfectView extends BaseView {
    //添加顾客信息
    void addCustomerInfo(boolean isSuccess, String message);

}
