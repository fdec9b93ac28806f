package cn.calvoro.mine.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.AddressProtocol;

import java.util.List;

/**
 *
 * 功能描述: 地址管理 view层
 */

public interface AddressManageView extends BaseView {
    //查询顾客地址列表
    void findCustomerAddressList(boolean isSuccess, String msg, List<AddressProtocol> list);
    //新增地址
    void addCustomerAddress(boolean flag, String message, String result);
    //修改地址
    void updateCustomerAddress(boolean flag, String message, String result);
    //删除地址
    void deleteAddress(boolean flag, String message, String result);
    //获取省市区信息
    void getAreaInfo(boolean flag, String message, String result);
    //获取默认地址
    void getCustomerDefaultAddress(boolean flag, String message, String result);
    //设置默认地址
    void setCustomerDefaultAddress(boolean flag, String message);

}
