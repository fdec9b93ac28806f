/*
 * Holds one queue entry as public fields, the same set as the queue-detail entry class minus
 * queueSortCount and the three fields prefixed with my, and unlike that class it is not
 * Serializable.
 */
package cn.calvoro.protocol;

public class RankNumberInfoProtocol {

    public String id;
    public String queueSort;
    public String queueNo;
    public String orderId;
    public int designerId;
    public int operatorId;
    public int userId;
    public String nickName;
    public int gender;
    public String photo;
    public int status;
    public long expectedCustomizedTime;
    public long startCustomizedTime;
    public long createTime;
    public long updateTime;
    public String expectedCustomizedTimeText;
    public int sortNo;

}
