package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.OrderCategory;

import java.util.List;

/**
 *
 * 功能描述: 新建预约 view层
 */

public interface NewAppointmentView extends BaseView {
    //用户可否预约该设计师
    void isCanAppoint(boolean isAppoint);
    //添加预约
    void addAppointment(boolean isSuccess, String msg);
    //获取设计师的第一级订单类型
    void getFirstOrderCategoryList(boolean isSuccess, String msg, List<OrderCategory> categories);

}
