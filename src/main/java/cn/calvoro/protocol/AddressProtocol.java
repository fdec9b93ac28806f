/*
 * Holds one shipping address as the server describes it, plus two boolean flags for the editing
 * and picking screens. The class is Serializable, so an instance is written as a whole, including
 * both flags.
 */
package cn.calvoro.protocol;

import java.io.Serializable;

public class AddressProtocol implements Serializable{

    // 地址全称
    public String address;

    // 市名
    public String cityName;

    // 区名
    public String districtName;

    // ID
    public int id;

    // 是否默认
    public int isDefault;

    // 收货人
    public String name;

    // 邮编
    public String postcode;

    // 省名
    public String provinceName;

    // 手机号
    public String telephone;


    /**
     * Both flags default to false on a new instance; nothing in this class sets them.
     */
    public boolean isSelect;//编辑状态当前address是否是选中状态

    public boolean isSelectAddress;//选择收件人当前的地址是否保存为默认情况

    @Override
    public String toString() {
        return "AddressManageProtocol{" +
                "address='" + address + '\'' +
                ", name='" + cityName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", id=" + id +
                ", isDefault=" + isDefault +
                ", name='" + name + '\'' +
                ", postcode='" + postcode + '\'' +
                ", name='" + provinceName + '\'' +
                ", telephone='" + telephone + '\'' +
                '}';
    }
}
