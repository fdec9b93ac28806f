/*
 * Read-only designer detail: no setters or constructor, so its private fields can only be filled
 * reflectively or by deserialization. Being Serializable needs the runtime list to be serializable
 * too.
 */
package cn.calvoro.protocol;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 功能描述: 设计师详情
 */

public class DesignerDetailProtocol implements Serializable {

    private String name;
    private String photo;
    /**
     * Plain int; no range is enforced here.
     */
    private int score;
    private String introduction;//设计师简介
    private int orderCount;//成交量
    private String storeName;
    /**
     * Raw int from the data; its unit is not set by this class.
     */
    private int distance;
    private String phone;
    /**
     * Null when absent; callers must check it before iterating.
     */
    private List<String> newProductionList;//最新作品

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getScore() {
        return score;
    }

    public String getIntroduction() {
        return introduction;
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

    public String getPhone() {
        return phone;
    }

    public List<String> getNewProductionList() {
        return newProductionList;
    }
}
