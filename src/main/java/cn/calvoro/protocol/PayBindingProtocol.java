package cn.calvoro.protocol;

/**
 * <p/>
 * 功能描述:支付宝绑定数据
 */

public class PayBindingProtocol {
    /*
	 * pay_name : 支付宝名称
	 * full_account : 绑定的全账号 脱敏显示
	 * updated_dateStr : 绑定支付宝的日期  格式为：yyyy-MM-dd HH:mm:ss
	 */

    public String pay_name;
    public String full_account;
    public String updated_dateStr;
}
