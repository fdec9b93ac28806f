/*
 * Holds a customer's feedback on an order. It carries two scores, the text, creation and update
 * times as long values, a preformatted creation date, and picture URLs.
 */
package cn.calvoro.protocol;

import java.util.ArrayList;

/**
 * <p>
 *     订单反馈协议
 */

public class OrderFeedbackProtocol {

    /**
     * attitudeScore : 0
     * content : string
     * createDate : 0
     * createDateStr : string
     * customizationScore : 0
     * updateDate : 0
     * pictureList:["http://xxx.png","http://xxx.png","http://xxx.png","http://xxx.png"]
     */
    public int attitudeScore;
    public String content;
    /**
     * The times are long values, while createDateStr carries a ready-made display form, so
     * formatting createDate is not needed for display.
     */
    public long createDate;
    public String createDateStr;
    public int customizationScore;
    public long updateDate;
    //注意初始化 为null的需要判断
    public ArrayList<String> pictureList;

    /**
     * Prints every field; pictureList shows through the list's own toString, or as null when
     * absent.
     */
    @Override
    public String toString() {
        return "OrderFeedbackProtocol{" +
                "attitudeScore=" + attitudeScore +
                ", content='" + content + '\'' +
                ", createDate=" + createDate +
                ", createDateStr='" + createDateStr + '\'' +
                ", customizationScore=" + customizationScore +
                ", updateDate=" + updateDate +
                ", pictureList=" + pictureList +
                '}';
    }

}
