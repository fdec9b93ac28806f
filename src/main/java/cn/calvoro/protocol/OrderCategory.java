/*
 * Models one product category and its child categories, each with a price range. Field names
 * mirror the sample's keys.
 */
package cn.calvoro.protocol;

import java.util.List;

/**
 *
 * 功能描述: 当前可进行的订单操作设计师
 */

public class OrderCategory {

    /**
     * id : 3
     * name : 商务休闲
     * pictureId : 10016
     * childCategoryList : [{"id":30,"minPrice":100,"maxPrice":200,"name":"背包"},{"id":31,"minPrice":200,"maxPrice":699,"name":"短袖"}]
     */


    public int id;
    public String name;
    public int pictureId;
    /**
     * id : 30
     * minPrice : 100
     * maxPrice : 200
     * name : 背包
     */

    public List<ChildCategoryListEntity> childCategoryList;

    public static class ChildCategoryListEntity {
        public int id;
        /**
         * minPrice and maxPrice are Strings even though the sample sends numbers such as 100 and
         * 699, so comparing ranges needs numeric parsing first.
         */
        public String minPrice;
        public String maxPrice;
        public String name;
    }
}
