/*
 * Holds a response made of a success flag and a data object with a total and a list of entries,
 * each pairing raw times and codes with ready-made text fields.
 */
package cn.calvoro.protocol;

import java.util.List;

public class RoundProtocol {

    public DataEntity data;
    public boolean success;

    public static class DataEntity {
        public List<ListEntity> list;
        public int total;

        public static class ListEntity {

            public String userImg;
            public String endApplyQueue;
            public long endApplyExpectedCustomizedTime;
            public long expectedCustomizedTime;//轮单的预定时间
            public int endApplyUserId;
            public String queueSort;
            public int status;
            public String statusText;
            public long applyTime;//申请时间
            public String applyTimeText;
            public String expectedCustomizedTimeText;
            /**
             * Held as a double, so decimal amounts carry floating-point rounding.
             */
            public double amount;
            public String userName;
            public int gender;
        }
    }
}
