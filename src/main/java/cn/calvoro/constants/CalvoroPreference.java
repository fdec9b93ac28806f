/*
 * String keys under which user, account-binding and order-count values are stored locally. Each
 * value equals its field name, so changing a value changes the stored key and values saved earlier
 * are no longer found.
 */
package cn.calvoro.constants;

/**
 * 本地存储(PreUtils)的键
 */
public class CalvoroPreference {

    public static final String account = "account";
    public static final String nickName = "nickName";
    public static final String telephone = "telephone";
    public static final String service_telephone = "service_telephone";
    public static final String user_id = "user_id";
    public static final String gender = "gender";
    public static final String genderText = "genderText";
    public static final String height = "height";
    public static final String weight = "weight";
    public static final String hasBodyData = "hasBodyData";
    public static final String addressCount = "addressCount";

    //实名认证
    public static final String realAuth = "realAuth";
    /**
     * Real-name verification details are stored under these keys, next to the realAuth flag above.
     */
    public static final String realAuth_status = "realAuth_status";
    public static final String real_name = "real_name";
    public static final String certype_number = "certype_number";

    //绑定
    public static final String payBind = "payBind";
    public static final String qqBind = "qqBind";
    public static final String weixinBind = "weixinBind";
    public static final String mobBind = "mobBind";
    public static final String bind = "bind";
    public static final String re_bind = "re_bind";
    public static final String bind_time = "bind_time";

    //订单数量
    public static final String wait_pay_count = "wait_pay_count";
    /**
     * Each order count has its own key, so each one is read and written separately.
     */
    public static final String yet_pay_count = "yet_pay_count";
    public static final String wait_receiver = "wait_receiver";
    public static final String wait_evaluate = "wait_evaluate";
}
