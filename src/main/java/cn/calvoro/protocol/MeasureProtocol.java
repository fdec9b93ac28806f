/*
 * Holds one list of measurement orders; the list is null until set.
 */
package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 我的量体预约列表
 */

public class MeasureProtocol {

    private List<MeasureOrderProtocol> list;

    public List<MeasureOrderProtocol> getList() {
        return list;
    }

    public void setList(List<MeasureOrderProtocol> list) {
        this.list = list;
    }
}
