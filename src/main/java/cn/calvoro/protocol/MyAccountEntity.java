package cn.calvoro.protocol;

public class MyAccountEntity {


    public String account_balance;
    public String account_threshold_amount;
    public boolean transform_status;
    public String transform_msg;

    /**
     * transform_status : false
     * account_balance : 0.0
     * account_threshold_money : 0.0
     * transform_msg : 我的糖果数必须大于2500，才可兑换现金
     */
    public String due_money;//代付款金额
    public String hq_amount;//惠圈金额
    public String sugar_num;//糖果数量
    public String used_money;//使用中金额
    public String unused_money;//未使用的金额
    public String unused_count;//购买金额数
    public String amount;//总金额
    public String uncash_amount;//待提现金额
}
