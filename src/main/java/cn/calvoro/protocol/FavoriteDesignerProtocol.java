/*
 * List of favorited designers together with a total count.
 */
package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 收藏设计师列表
 */

public class FavoriteDesignerProtocol {

    public List<DesignerListProtocol> list;

    public int total;
}
