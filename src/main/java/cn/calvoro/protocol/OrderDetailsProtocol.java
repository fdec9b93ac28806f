package cn.calvoro.protocol;

/**
 * <p>
 *     订单详情协议
 */

public class OrderDetailsProtocol {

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
     * status : string //订单状态 0待付款 1排队中 2体型采集中 3远程测量中 4待配送 5已送达 6确认收货 7待取样 8取样已寄出 9待评价，已评价变成成单 10退款中（等待客服联系） 11退款成功（退款已发出） 12已完成 100已取消
     * totalAmount : 0 //订单总金额
     * actualAmount : 0//订单实付金额
     * designerName : string //设计师名称
     * material : string
     * customerPhone : string //客服电话
     *
     * "orderName": "牛仔夹克衫",
     "orderNo": "2016120400002",
     "createDate": 0,
     "createDateStr": "string",
     "payTime": 0,
     "pictureColor": "#15A570",
     "categoryName": "string",
     "pictureUrl": "string",
     "orderRankNo": "string",
     "status": "0",
     "material": "面料",
     "totalAmount": 0,
     "actualAmount": 0,
     "designerName": "string",

     */

    public String orderName;
    public String orderNo;
    public long createDate;
    public String createDateStr;
    public long payTime;
    public String pictureColor;
    public String categoryName;

    public String pictureUrl;
    public String orderRankNo;

    /**
     *0待付款 1排队中 2体型采集中 3远程测量中 4待配送 5已送达 6确认收货 7待取样 8取样已寄出 9待评价，已评价变成成单 10退款中（等待客服联系） 11退款成功（退款已发出） 12已完成 100已取消
     */
    public String status;
    public double totalAmount;
    public double actualAmount;
    public String designerName;

    public String material;//面料

    public String customerPhone;//客服电话

}
