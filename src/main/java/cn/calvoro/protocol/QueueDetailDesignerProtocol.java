/*
 * One designer offered while a user waits in the queue, with distance, score, order count and
 * store.
 */
package cn.calvoro.protocol;

/**
 *
 * 功能描述: 队列等位时，先到先得设计师
 */

public class QueueDetailDesignerProtocol {
    public int allQueueNum;//所有定制总数
    public int designerId;
    public int distance;
    public String name;
    public int orderCount;
    public String photo;
    public int score;
    public String storeId;
    public String storeName;
}
