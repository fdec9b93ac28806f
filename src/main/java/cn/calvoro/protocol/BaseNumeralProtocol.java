/*
 * Holds the customer summary shown in a customization detail: who the customer is, when the
 * appointment is, and which order it belongs to. NumeralTradeProtocol creates one of these in its
 * constructor.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

/**
 *
 * 功能描述: 定制详情
 */

public class BaseNumeralProtocol implements Serializable{
    public String userHead;
    public String userName;
    public String userSex;
    public String appointTime;
    public String orderNumber;

    @Override
    public String toString() {
        return "BaseNumeralProtocol{" +
                "designerPhoto='" + userHead + '\'' +
                ", designerName='" + userName + '\'' +
                ", userSex='" + userSex + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                '}';
    }
}
