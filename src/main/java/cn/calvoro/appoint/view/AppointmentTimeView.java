package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;

/**
 *
 * 功能描述: 设计师可预约时间 view层
 */

public interface AppointmentTimeView extends BaseView {
    //获取设计师可预约时间列表
    void findDesignerAppointmentTimeList(boolean result, String data);

}
