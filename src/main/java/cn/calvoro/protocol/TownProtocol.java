/*
 * Row class for the xUtils "town" table; pCode links each town to its province's code. subArea has
 * no @Column annotation, unlike the stored fields.
 */
package cn.calvoro.protocol;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 *
 * 功能描述: 市级区域(存入 xutils 数据库, 按所属省的 pCode 查询)
 */

@Table(name = "town")
public class TownProtocol {

    @Column(name = "id", isId = true, autoGen = true)
    public int id;

    @Column(name = "code")
    public String code;

    @Column(name = "name")
    public String name;

    @Column(name = "pCode")
    public String pCode;//所属省编码

    /**
     * Child counties kept in memory only; filling it is up to the caller.
     */
    public List<CountyProtocol> subArea;//县级区域
}
