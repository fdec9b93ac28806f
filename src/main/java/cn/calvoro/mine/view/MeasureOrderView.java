package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.MeasureProtocol;

/**
 *
 * 功能描述: 量体预约 view层
 */

public interface MeasureOrderView extends BaseView {
    //获取我的预约列表
    void getUserAppointmentList(boolean isSuccess, String message, MeasureProtocol protocol);
    //取消预约
    void cancelAppointment(boolean isSuccess, String message);

}
