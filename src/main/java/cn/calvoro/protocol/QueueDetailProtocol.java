/*
 * Holds a queue-detail response as public fields: a success flag plus a data object carrying a
 * total count and a list of queue entries. Only the entry class is Serializable, so an entry can
 * be written with Java serialization on its own while the outer wrappers cannot.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

public class QueueDetailProtocol {

    public DataEntity data;
    public boolean success;

    public static class DataEntity {
        public int total;
        public List<ListEntity> list;

        public static class ListEntity implements Serializable {
            public int sortNo;
            public int status;
            public String queueSort;
            public int designerId;
            public String id;
            public int operatorId;
            public String nickName;
            public int gender;
            public String photo;
            /**
             * Each time is a raw long paired with a ready-made text field below; nothing here
             * converts between the two.
             */
            public long expectedCustomizedTime;
            public long startCustomizedTime;
            public long createTime;
            public long updateTime;
            public String expectedCustomizedTimeText;
            public String queueNo;
            public int queueSortCount;//queueSort 的位置

            public String orderId;
            public String myQueueSort;

            public String myRankNumberId;
            public int userId;
            public String myQueueNo;//榜单的我拍号
        }
    }
}
