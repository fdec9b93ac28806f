/*
 * Holds one list of customer order items; the list is null until set.
 */
package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 顾客订单列表
 */

public class OrderItemProtocol {

    private List<OrderItemBeanProtocol> list;

    public List<OrderItemBeanProtocol> getList() {
        return list;
    }

    public void setList(List<OrderItemBeanProtocol> list) {
        this.list = list;
    }
}
