package cn.calvoro.protocol;

import java.io.Serializable;

/**
 * <p>
 *     订单支付成功协议
 */

public class OrderPaySuccessProtocol implements Serializable{

    /**
     * orderName : string //订单名
     * orderNo : string //订单号
     * createDate : 0//订单创建时间
     * createDateStr : string //订单创建时间
     * payTime : 0//支付时间
     * orderRankNo : string //队列号
     * categoryName : string //品类名称
     * pictureUrl : string //图片
     * pictureColor : string //图片颜色
     * status : 1 //订单状态 0待付款 1排队中 2体型采集中 3远程测量中 4待配送 5已送达 6确认收货 7待取样 8取样已寄出 9待评价 10退款中（等待客服联系） 11退款成功（退款已发出） 12已完成 100已取消
     * totalAmount : 0 //订单总金额
     * actualAmount : 0//订单实付金额
     * designerName : string //设计师名称
     * material：string
     * storeName：string
     */

    public String customerPhone;

    public String orderName;
    public String orderNo;
    public long createDate;
    public String createDateStr;
    public long payTime;
    public String pictureColor;
    public String categoryName;

    public String pictureUrl;
    public String orderRankNo;
    public String material;
    /**
     *0待付款 1排队中 2体型采集中 3远程测量中 4待配送 5已送达 6确认收货 7待取样 8取样已寄出 9待评价，已评价变成成单 10退款中（等待客服联系） 11退款成功（退款已发出） 12已完成 100已取消
     */
    public String status;
    public int totalAmount;
    public double actualAmount;
    public String designerName;
    public String storeName;

}
