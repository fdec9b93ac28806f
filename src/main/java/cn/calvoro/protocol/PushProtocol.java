package cn.calvoro.protocol;

/**
 *
 * 功能描述: 推送消息开关
 */

public class PushProtocol {


    public int orderCreate;   //订单创建提醒 0 关闭 非0 开启

    public int orderStatusUpdate;//订单状态更新提醒 0+关闭 非0 开启

    public int rankNoBought;//竞价结束提醒 0 关闭 非0 开启
}
