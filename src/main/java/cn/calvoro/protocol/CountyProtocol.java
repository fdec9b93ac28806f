/*
 * Row class for the xUtils "county" table; pCode links each county to its city's code.
 */
package cn.calvoro.protocol;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *
 * 功能描述: 县级区域(存入 xutils 数据库, 按所属市的 pCode 查询)
 */

@Table(name = "county")
public class CountyProtocol {

    /**
     * Primary key assigned by the database on insert, not taken from code.
     */
    @Column(name = "id", isId = true, autoGen = true)
    public int id;

    @Column(name = "code")
    public String code;

    @Column(name = "name")
    public String name;

    @Column(name = "pCode")
    public String pCode;//所属市编码
}
