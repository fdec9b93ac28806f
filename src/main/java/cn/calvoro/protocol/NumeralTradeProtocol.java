/*
 * Carries one entry of the customization trading hall or history list. It holds designer and dress
 * details, the bid amount, the bidder's place and bidding time, and purchase and outcome flags.
 * Every state and amount field is a string, so numeric comparisons need parsing first.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

/**
 *
 * 功能描述: 定制 tailorx交易大厅
 */

public class NumeralTradeProtocol implements Serializable{
    //定制 历史订单两个地方都可以用
    public String numeralTime;

    public String designerHead;

    public String designerName;

    public String designerShop;

    public String dressIcon;

    public String dressType;

    public String orderNumber;

    /**
     * The bid amount is text; compare it only after parsing.
     */
    public String bidMoney;
    //定制顺位 多少位使用
    public String placeNumeral;
    //自己的竞价时间
    public String biddingTime;

    //购买 3 待购买 4 已购买
    public String applyState;

    //成单（已购买时候会响应出. 竞价失败 竞价时间到 竞价中断 状态 等状态
    public String isAgree;
    public String isRefuse;

    public BaseNumeralProtocol mBaseNumeralProtocol;


    /**
     * The constructor always creates an empty BaseNumeralProtocol, so a new instance never holds
     * null there. A caller may still overwrite the field later.
     */
    public NumeralTradeProtocol() {
        mBaseNumeralProtocol = new BaseNumeralProtocol();
    }


    /**
     * Includes the nested summary through its own toString, so the output nests one object inside
     * the other.
     */
    @Override
    public String toString() {
        return "NumeralTradeProtocol{" +
                "numeralTime='" + numeralTime + '\'' +
                ", designerHead='" + designerHead + '\'' +
                ", orderName='" + designerName + '\'' +
                ", designerShop='" + designerShop + '\'' +
                ", dressIcon='" + dressIcon + '\'' +
                ", dressType='" + dressType + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", bidMoney='" + bidMoney + '\'' +
                ", placeNumeral='" + placeNumeral + '\'' +
                ", biddingTime='" + biddingTime + '\'' +
                ", applyState='" + applyState + '\'' +
                ", isAgree='" + isAgree + '\'' +
                ", isRefuse='" + isRefuse + '\'' +
                ", mBaseNumeralProtocol=" + mBaseNumeralProtocol +
                '}';
    }
}
