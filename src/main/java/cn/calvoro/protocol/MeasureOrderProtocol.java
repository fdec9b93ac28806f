/*
 * Describes one measurement order with its designer, store and appointment. The appointment time
 * is held both as a display string and as a long value.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

/**
 *
 * 功能描述: 测量单
 */

public class MeasureOrderProtocol implements Serializable{

    //名字
    public String designerName;
    //头像
    public String designerPhoto;
    //距离
    public String distance;
    //设计师 id
    public int designerId;

    public String status;

    public String statusText;

    public int id;

    public String tradeOperation;

    public String storeName;

    public String shopAddress;
    //预约时间字符串
    public String appointmentTimeStr;

    //预约时间
    public long appointmentTime;
}
