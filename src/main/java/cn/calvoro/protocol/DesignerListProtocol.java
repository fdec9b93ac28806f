/*
 * Read-only designer list item, filled only reflectively or by deserialization. Unlike the detail
 * class it carries designerId but no introduction or phone.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 设计师列表
 */

public class DesignerListProtocol implements Serializable {

    /**
     * Identifies this designer when a later request needs the designer's own data.
     */
    private int designerId;
    private String name;
    private String photo;
    private int score;
    private int orderCount;//成交量
    private String storeName;
    private int distance;
    /**
     * May be null when absent.
     */
    private List<String> newProductionList;//最新作品

    public int getDesignerId() {
        return designerId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getScore() {
        return score;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getDistance() {
        return distance;
    }

    public List<String> getNewProductionList() {
        return newProductionList;
    }
}
