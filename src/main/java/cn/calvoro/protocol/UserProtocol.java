/*
 * Holds a user profile as public fields: identity, body measures, account bindings and counts.
 */
package cn.calvoro.protocol;

public class UserProtocol {
    public int userId;
    public String phone;
    public String account;
    public String nickName;
    public String name;
    public String photo;
    /**
     * Starts at -1 rather than 0, so an unassigned gender can be told apart from a value of 0.
     */
    public int gender = -1;
    public int height;//cm
    public int weight;//kg
    public boolean hasBodyData;
    public boolean hasFinishCustomerInfo = true; //是否有完善顾客信息
    public int addressCount;
    public String genderText;
    public boolean realAuth;
    public boolean qqBind;
    public boolean weixinBind;
    public boolean mobBind;
    public boolean payBind;
}
