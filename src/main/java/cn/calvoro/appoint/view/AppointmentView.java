package cn.calvoro.appoint.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.SubscribeProtocol;

/**
 *
 * 功能描述: 预约 view层
 */

public interface AppointmentView extends BaseView {
    //用户可否预约该设计师
    void isCanAppoint(boolean isAppoint);
    //获取设计师可预约时间列表
    void findDesignerAppointmentTimeList(boolean result, String data);
    //添加预约
    void addAppointment(boolean isSuccess, String msg, SubscribeProtocol protocol);
    //取消预约
    void cancelAppointment(boolean isSuccess, String msg, SubscribeProtocol protocol);

}
