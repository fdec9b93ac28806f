package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 身体数据 view层
 */

public interface BodyDataView extends BaseView {
    //添加身高体重
    void addCustomerBodyData(boolean isSuccess, String url, String msg);

}
