/*
 * Carries the full list of queue numbers together with the user's own place in it. The user's sort
 * position and queue number are strings, while the total count is an int.
 */
package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 获取所有的队列 还有自己所有的队列
 */

public class AllQueueNoProtocol{
    public String myQueueSort;
    public String myQueueNo;

    public String myRankNumberId; //:"1a5df0a3680b49a8930e049fd752348a"
    public int queueSortCount;
    public List<String> allQueueNo;

    @Override
    public String toString() {
        return "AllQueueNoProtocol{" +
                "myQueueSort='" + myQueueSort + '\'' +
                ", myQueueNo='" + myQueueNo + '\'' +
                ", myRankNumberId='" + myRankNumberId + '\'' +
                ", queueSortCount=" + queueSortCount +
                ", allQueueNo=" + allQueueNo +
                '}';
    }
}
