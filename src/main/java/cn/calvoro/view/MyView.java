/*
 * View callbacks reporting results for customer details, customer order counts and the contract
 * phone; each gives a success flag and status code, and the first two also a payload.
 */
package cn.calvoro.view;

import cn.calvoro.base.view.BaseView;
import cn.calvoro.protocol.CustomOrderProtocol;
import cn.calvoro.protocol.UserProtocol;

import java.util.List;

public interface MyView extends BaseView {

    void getCustomerDetail(boolean result, String code, UserProtocol customer);

    void getCustomerOrderCount(boolean result, String code, List<CustomOrderProtocol> orderProtocols);

    void getContractPhone(boolean result, String code);

}
