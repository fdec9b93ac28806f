package cn.calvoro.protocol;

import java.io.Serializable;

/**
 *
 * 功能描述: 获取竞价的大概情况 顾客显示 设计师显示
 */

public class BiddingConditionProtocol implements Serializable {

    //":"预约时间，",
    public String predictCustomTime;

    public int sexType;

    /*  tradePrice 竞价价格 顾客 设计师显示
    tradeState:0  正在竞价的价格 1 库存中的价钱（紧急版本的） 2 已购买*/
    public String tradePrice;
    public String tradeState;

    /*成单，竞价失败等状态*/
    public String tradeTime;

    public String userHead;
    public String userName;
    public String userNumber;


}
