/*
 * Holds store details as public fields, a list of designers that can each print themselves, and a
 * list of image strings.
 */
package cn.calvoro.protocol;

import java.util.ArrayList;
import java.util.List;

public class StoreDetailProtocol {

    public int id;
    public String name;
    public String address;
    public String coverImage;
    public int score;
    public int totalOrderCount;
    public int designerCount;
    public String phone;
    public int distance;
    public int status;

    /**
     * Starts as an empty list, so callers can iterate it without a null check unless a null is
     * assigned later.
     */
    public List<EntityBean> designerList = new ArrayList<>();

    public static class EntityBean {
        public String name;
        public int designerId;
        public String photo;
        /**
         * Kept as a String while score is an int, so the count needs parsing before any
         * arithmetic.
         */
        public String orderCount;//已服务的数量
        public int score;

        @Override
        public String toString() {
            return "EntityBean{" +
                    "designerId=" + designerId +
                    ", name='" + name + '\'' +
                    ", orderCount='" + orderCount + '\'' +
                    ", photo='" + photo + '\'' +
                    ", score=" + score +
                    '}';
        }
    }

    public ArrayList<String> bigImageList = new ArrayList<>();//看大图
}
