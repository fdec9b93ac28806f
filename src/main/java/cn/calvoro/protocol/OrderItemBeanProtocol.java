/*
 * One row of an order list: the order name and number, designer and store, a picture with its
 * colour, the status and the total amount.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

/**
 * *   "orderName": "中世纪皇族钦点皇帝专属",
 * "orderNo": "170714143059V0169",
 * "totalAmount": "1599.00",
 * "status": "1",
 * "storeName": "(人民广场店)",
 * "pictureColor": "#FEFFFF"
 */

public class OrderItemBeanProtocol implements Serializable{
    public String designerName;
    public String orderName;
    public String orderNo;
    public String pictureColor;
    public String pictureUrl;
    /**
     * Status is text; the sample shows "1".
     */
    public String status;
    public String storeName;
    /**
     * totalAmount is a double, so a value like 1599.00 prints as 1599.0 through toString.
     * Two-decimal display needs explicit formatting.
     */
    public double totalAmount;


    @Override
    public String toString() {
        return "OrderItemBeanProtocol{" +
                "designerName='" + designerName + '\'' +
                ", orderName='" + orderName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", pictureColor='" + pictureColor + '\'' +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", status='" + status + '\'' +
                ", storeName='" + storeName + '\'' +
                ", TOTAL_AMOUNT=" + totalAmount +
                '}';
    }
}
