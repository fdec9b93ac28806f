/*
 * Models a paged response of rank-number trade records. It nests the envelope, the page data, and
 * one record per list element, each with its designer, target rank and order summaries. Field
 * names mirror the JSON keys in the sample comments. Several numbers are held as String, such as
 * queueSort, endApplyQueue and endTargetQueue, which keeps long decimal values like the sample
 * 0.32299999999999995712… exactly instead of rounding them as a double would.
 */
package cn.calvoro.protocol;

import java.util.List;

public class NumeralProtocol{
    /**
     * success : true
     * data : {"list":[...],"total":1}
     * message : 成功
     */
    public boolean success;

    /**
     * Holds the page count and the record list. The sample shows total 1 with a single list
     * element.
     */
    public DataEntity data;

    public static class DataEntity{
        /**
         * total arrives from the response alongside list and is not computed from it here, so code
         * should not assume it equals list.size().
         */
        public int total;
        /**
         * applyRankNumberId : f9d52aca7c86458a94bfe8659078baad
         * targetUserId : 0
         * targetRankNumberId : blank
         * orderId : f4deaca5b33f4e36beef6b9ffbcc8020
         * applyerId : 10
         * designerId : 6
         * updateTime : 1482802415000
         * endApplyUserId : 10
         * endTargetUserId : 17
         * queueSort : 0.32299999999999995712340166940516256727278232574462890625
         * periodNum : 1
         * isHistory : 0
         * status : 5
         * statusText : 设计中
         * designerExtendDto : {"updateDate":1482802415000,"storeId":"50f72703681241d68d3013b1239b0f53","createDate":1482802415000,"introduction":"7","delFlag":"0","userId":6,"id":1672}
         * targetRankNumberDto : {"expectedCustomizedTime":1483066452000,"orderStartCustomized":1482805200000,"expectedCustomizedTimeText":"12-29","queueSort":"0.72600000000000008881784197001252323389053344726562500","gender":1}
         * endApplyQueue : 0.32299999999999995712340166940516256727278232574462890625
         * endTargetExpectedCustomizedTime : 1483066452000
         * orderDto : {"orderNo":"170428114534949A0017","categoryName":"西服","pictureColor":"#3F5AA0"}
         * targetRankNumberId : 5bdf1ad7746342b4b99557a36e21d77c
         * id : 2b9fccf095c54c079bc95e6d964c4e5f
         * endApplyExpectedCustomizedTime : 1482802415000
         * amount : 20000
         * applyTimeText : 昨天 21:20
         * applyTime : 1483018815000
         * endTargetQueue : 0.72600000000000008881784197001252323389053344726562500
         */

        public List<NumeralTradeProtocol> list;

        /**
         * One trade record. Raw long time values such as applyTime sit next to ready-made display
         * text such as applyTimeText, so the display does not need to format the raw value.
         */
        public static class NumeralTradeProtocol{
            //申请人完成加价定制时间
            public long endApplyExpectedCustomizedTime;
            public String applyRankNumberId;
            public int targetUserId;
            public String targetRankNumberId;
            public String orderId;
            public int applyerId;
            public int designerId;
            public long updateTime;
            public int endApplyUserId;
            public int endTargetUserId;
            /**
             * Both queue positions are Strings, here and in TargetRankNumberDtoEntity. To order
             * them numerically, convert them first, for example with BigDecimal. String comparison
             * goes character by character and can misorder values with different lengths.
             */
            public String queueSort;
            public String endApplyQueue;
            public int periodNum;
            public int isHistory;
            public int status;
            public String statusText;
            public OrderDtoEntity orderDto;
            public String id;
            /**
             * amount is an int; the sample sends 20000.
             */
            public int amount;
            public String applyTimeText;
            public long applyTime;
            public long endTargetExpectedCustomizedTime;
            public String endTargetQueue;
            /**
             * updateDate : 1482802415000
             * storeId : 50f72703681241d68d3013b1239b0f53
             * createDate : 1482802415000
             * introduction : 7
             * delFlag : 0
             * userId : 6
             * id : 1672
             */

            public DesignerExtendDtoEntity designerExtendDto;

            /**
             * storeName, photo, name, phone and zalnolixAccount have no key in the sample above,
             * so they stay null whenever a response omits them.
             */
            public static class DesignerExtendDtoEntity{
                public long updateDate;
                public String storeId;
                public long createDate;
                public String introduction;
                public String delFlag;
                public String storeName;
                public int userId;
                public String photo;
                public int id;
                public String name;
                public String phone;
                public String zalnolixAccount;
            }

            /**
             * expectedCustomizedTime : 1483066452000
             * orderStartCustomized : 1482805200000
             * expectedCustomizedTimeText : 12-29
             * queueSort : 0.72600000000000008881784197001252323389053344726562500
             * gender : 1
             */

            public TargetRankNumberDtoEntity targetRankNumberDto;

            /**
             * photo and nickName are likewise absent from the sample. gender is an int, 1 in the
             * sample.
             */
            public static class TargetRankNumberDtoEntity{
                public String photo;
                public long expectedCustomizedTime;
                public long orderStartCustomized;
                public String expectedCustomizedTimeText;
                public String nickName;
                public String queueSort;
                public int gender;
            }

            /**
             * pictureUrl is absent from the sample, which sends pictureColor as a hex string such
             * as #3F5AA0 instead.
             */
            public static class OrderDtoEntity {
                //订单编号
                public String orderNo;
                //图片url
                public String pictureUrl;
                //种类名字
                public String categoryName;
                //图片颜色
                public String pictureColor;
            }
        }
    }
}
