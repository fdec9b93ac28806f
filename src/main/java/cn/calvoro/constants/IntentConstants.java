/*
 * Keys for values passed between screens in Intent extras or Bundles; the sender and the receiver
 * must use the same constant.
 */
package cn.calvoro.constants;

/**
 * Intent / Bundle 传值的键
 */
public class IntentConstants {

    public static final String TYPE = "type";
    public static final String DATE = "date";
    public static final String NICK_NAME = "nick_name";
    public static final String amount = "amount";
    public static final String queue_sort = "queue_sort";
    public static final String certifyStatus = "certifyStatus";
    public static final String TARGET_RANK_NUMBER_ID = "target_rank_number_id";
    public static final String OrderPaySuccessProtocol = "OrderPaySuccessProtocol";
}
