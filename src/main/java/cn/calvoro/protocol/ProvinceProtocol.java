/*
 * Province row stored in the xUtils "province" table with code and name, plus its cities.
 */
package cn.calvoro.protocol;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 *
 * 功能描述: 省级区域(存入 xutils 数据库)
 */

@Table(name = "province")
public class ProvinceProtocol {

    @Column(name = "id", isId = true, autoGen = true)
    public int id;

    @Column(name = "code")
    public String code;

    @Column(name = "name")
    public String name;

    public List<TownProtocol> subArea;//市级区域
}
