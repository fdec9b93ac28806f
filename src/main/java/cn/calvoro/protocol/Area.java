package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 省市区
 */

public class Area {
    public List<ProvinceProtocol> returnList = null;//省区数据
}
